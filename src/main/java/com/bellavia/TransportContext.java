/*
 * Immutable value holding a backend name, optional extra bytes and a priority, with equality over
 * all three. builder() returns a TransportContextBuilder preset to Priority.DEFAULT. withPriority
 * uses it to build a copy with the same backend name and extras but a new priority.
 */
package com.bellavia;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
	public final String backendName;
	/**
	 * Kept by reference as passed in. Equality, hashing and toString all tolerate null here.
	 */
	public final byte[] extras;
	public final Priority priority;

	public TransportContext(String backendName, byte[] extras, Priority priority) {
		this.backendName = backendName;
		this.extras = extras;
		this.priority = priority;
	}

	public static TransportContextBuilder builder() {
		TransportContextBuilder builder = new TransportContextBuilder(21, false);
		Priority defaultPriority = Priority.DEFAULT;
		if (defaultPriority == null) {
			throw new NullPointerException("Null priority");
		} else {
			builder.priority = defaultPriority;
			return builder;
		}
	}

	public final TransportContext withPriority(Priority priority) {
		TransportContextBuilder builder = builder();
		builder.setBackendName(this.backendName);
		// A null priority throws before anything is built.
		if (priority == null) {
			throw new NullPointerException("Null priority");
		} else {
			builder.priority = priority;
			builder.extras = this.extras;
			return builder.build();
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (o instanceof TransportContext) {
			TransportContext it = (TransportContext) o;
			// Arrays.equals compares the extras by content, so two contexts with separate but
			// identical arrays are equal.
			return backendName.equals(it.backendName) && Arrays.equals(extras, it.extras) && priority.equals(it.priority);
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		return ((backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("TransportContext(");
		builder = builder.append(backendName).append(", ").append(priority).append(", ");
		byte[] bytes = extras;
		// Extras print as Base64 with flag 2, NO_WRAP, so no line breaks appear. Null extras print
		// as an empty string.
		return ViewUtils2.appendPairAndGet(bytes == null ? "" : Base64.encodeToString(bytes, 2), ")", builder);
	}
}
