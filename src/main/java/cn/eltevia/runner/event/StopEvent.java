package cn.eltevia.runner.event;

/**
 * The run stopped; approachRun is the value the stop callback carried.
 */
public class StopEvent {
    public static final int DEFAULT_TYPE = 0;

    private double approachRun;
    private int type;

    public StopEvent(double approachRun, int type) {
        this.approachRun = approachRun;
        this.type = type;
    }

    public double getApproachRun() {
        return approachRun;
    }

    public int getType() {
        return type;
    }
}
