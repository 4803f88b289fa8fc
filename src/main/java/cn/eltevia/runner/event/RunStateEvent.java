package cn.eltevia.runner.event;

/**
 * The run's state: 2 paused (with the duration so far), 3 resumed.
 */
public class RunStateEvent {
    private int state;
    private int duration;

    public RunStateEvent(int state) {
        this.state = state;
    }

    public RunStateEvent(int state, int duration) {
        this.state = state;
        this.duration = duration;
    }

    public int getState() {
        return state;
    }

    public int getDuration() {
        return duration;
    }
}
