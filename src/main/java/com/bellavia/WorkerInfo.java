/*
 * Value pair of duration and start longs. Equality compares both fields, the hash matches that
 * equality, and the text form is built through helper builders.
 */
package com.bellavia;

public final class WorkerInfo {

	public final long duration;
	public final long start;

	public WorkerInfo(long duration, long start) {
		this.duration = duration;
		this.start = start;
	}

	@Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof WorkerInfo)) {
            return false;
        }
        WorkerInfo other = (WorkerInfo) o;
        if (duration != other.duration) {
            return false;
        }
        return start == other.start;
    }

	@Override
	public final int hashCode() {
		// Combines the fields as 31 times hash(duration) plus hash(start). For example, duration 2
		// and start 5 give 62 + 5 = 67.
		int durationHash = Long.hashCode(duration) * 31;
		return Long.hashCode(start) + durationHash;
	}

	@Override
	public final String toString() {
		StringBuilder builder = ReflectionAndParcelHelpers.newBuilderWithLong("Worker(duration=", ", start=", duration);
		return ReflectionAndParcelHelpers.appendLongAndString(start, ")", builder);
	}
}
