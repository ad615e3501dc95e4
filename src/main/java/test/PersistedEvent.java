/*
 * Immutable value pairing an event payload with its numeric id and transport context; equality and
 * hashing both cover all three fields.
 */
package test;

/** Event paired with its persistence id and transport context. */
public final class PersistedEvent {
  public final long id;

  public final TransportContext transportContext;

  public final Payload event;

  public PersistedEvent(
      long id, TransportContext transportContext, Payload event) {
    this.id = id;
    this.transportContext = transportContext;
    this.event = event;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof PersistedEvent) {
      PersistedEvent other = (PersistedEvent) o;
      // Calls equals directly on transportContext and event, so both must be non-null on this
      // instance.
      return this.id == other.id
          && this.transportContext.equals(other.transportContext)
          && this.event.equals(other.event);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplies by 1000003 and XORs in id, then context, then event; the long id first folds its
    // high and low 32 bits together.
    int h = 1;
    h *= 1000003;
    long id = this.id;
    h ^= (int) (id ^ (id >>> 32));
    h *= 1000003;
    h ^= this.transportContext.hashCode();
    h *= 1000003;
    h ^= this.event.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "PersistedEvent{"
        + "id="
        + this.id
        + ", "
        + "transportContext="
        + this.transportContext
        + ", "
        + "event="
        + this.event
        + "}";
  }
}
