/*
 * Holds a fixed event type with a mutable timestamp and address id; setTimestamp returns this so
 * calls can be chained.
 */
package app.event;

public class TimedEvent {
    public final AppEventType type;
    public long timestamp;
    public long addressId;

    public TimedEvent(AppEventType type) {
        this.type = type;
    }

    public TimedEvent setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
