/*
 * Holds an immutable per-event record of app id, name, counters, timestamps and an optional active
 * flag, and checks ids and counters when it is built. Each next or with method returns a new copy
 * with some fields replaced, so callers chain updates and keep the newest instance.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Immutable state of an event.
 */
public final class EventState {
  public final String appId;
  public final String eventName;
  public final long count;
  public final long sequence;
  public final long timestamp;
  public final long duration;
  public final Long firstTimestamp;
  public final Long lastTimestamp;
  public final Long extraTimestamp;
  public final Boolean active;

  public EventState(String appId, String eventName, long count, long sequence, long timestamp,
      long duration, Long firstTimestamp, Long lastTimestamp, Long extraTimestamp, Boolean active) {
    // Rejects empty ids and negative count, sequence or duration; timestamp and the nullable Long
    // fields are not checked.
    Preconditions.checkNotEmpty(appId);
    Preconditions.checkNotEmpty(eventName);
    Preconditions.checkArgument(count >= 0);
    Preconditions.checkArgument(sequence >= 0);
    Preconditions.checkArgument(duration >= 0);

    this.appId = appId;
    this.eventName = eventName;
    this.count = count;
    this.sequence = sequence;
    this.timestamp = timestamp;
    this.duration = duration;
    this.firstTimestamp = firstTimestamp;
    this.lastTimestamp = lastTimestamp;
    this.extraTimestamp = extraTimestamp;
    this.active = active;
  }

  /**
   * Raises count and sequence together by one, so count 4 and sequence 9 become 5 and 10; all
   * other fields are carried over unchanged.
   */
  public final EventState nextCount() {
    return new EventState(
        appId, eventName, count + 1, sequence + 1, timestamp, duration, firstTimestamp,
        lastTimestamp, extraTimestamp, active);
  }

  public final EventState withTimestamp(long timestamp) {
    return new EventState(appId, eventName, count, sequence, timestamp, duration,
        firstTimestamp, lastTimestamp, extraTimestamp, active);
  }

  /**
   * Replaces only duration and firstTimestamp; a negative duration fails the constructor check.
   */
  public final EventState withWindow(long duration, long firstTimestamp) {
    return new EventState(
        appId, eventName, count, sequence, timestamp, duration, firstTimestamp, lastTimestamp,
        extraTimestamp, active);
  }

  public final EventState withActiveFlags(Long lastTimestamp, Long extraTimestamp, Boolean active) {
    // A false flag is stored as null, so after this method active holds only true or null; passing
    // Boolean.FALSE gives active == null.
    if (active != null && !active) {
      active = null;
    }

    return new EventState(appId, eventName, count, sequence, timestamp, duration,
        firstTimestamp, lastTimestamp, extraTimestamp, active);
  }
}
