/*
 * An immutable carrier of four run figures. They are set once in the constructor and read through
 * getters by bus subscribers.
 */
package cn.eltevia.runner.event;

/**
 * The run's figures, posted by UIActionReceiver on each activity update.
 */
public class ActivityUpdateEvent {
    private double distance;
    /**
     * duration is a whole number, unlike the other three figures, which are doubles.
     */
    private int duration;
    private double velocity;
    private double calorie;

    public ActivityUpdateEvent(double distance, int duration, double velocity, double calorie) {
        this.distance = distance;
        this.duration = duration;
        this.velocity = velocity;
        this.calorie = calorie;
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public double getVelocity() {
        return velocity;
    }

    public double getCalorie() {
        return calorie;
    }
}
