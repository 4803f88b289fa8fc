/*
 * An immutable latitude and longitude pair, set in the constructor and read by event bus
 * subscribers.
 */
package cn.eltevia.runner.event;

/**
 * A new position of the runner.
 */
public class LocationChangedEvent {
    private double lat;
    private double lng;

    public LocationChangedEvent(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
