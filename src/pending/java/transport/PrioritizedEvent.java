/*
 * Pairs a required payload with a priority. Equality and the hash use exactly these two fields,
 * and the text form shows only them, with the other listed fields printed as null.
 */
package transport;

public final class PrioritizedEvent extends Event {
    public final Object payload;
    public final Priority priority;

    public PrioritizedEvent(Object payload, Priority priority) {
        // A null payload is rejected at once, so equals and hashCode can call its methods.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            this.priority = priority;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof Event) {
            PrioritizedEvent event = (PrioritizedEvent) other;
            return this.payload.equals(event.payload) && this.priority.equals(event.priority);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // -721379959 is 1000003 * 1000003 as an int
        return ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * -721379959;
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=null, eventContext=null}";
    }
}
