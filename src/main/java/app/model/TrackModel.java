/*
 * Holds one timeline entry as three strings, each set through its own setter with no checks.
 */
package app.model;

/**
 * One row of the order-status timeline.
 */
public class TrackModel {
    public String trackId;
    public String trackStatus;
    public String trackReason;

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTrackStatus(String trackStatus) {
        this.trackStatus = trackStatus;
    }

    public void setTrackReason(String trackReason) {
        this.trackReason = trackReason;
    }

}
