/*
 * Immutable library name and version pair, compared, hashed and printed by both fields. A null
 * version is refused at construction with a NullPointerException.
 */
package com.bellavia;

public final class LibraryVersion {
	public final String libraryName;
	public final String version;

	public LibraryVersion(String libraryName, String version) {
		this.libraryName = libraryName;
		if (version == null) {
			throw new NullPointerException("Null version");
		}

		this.version = version;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (o instanceof LibraryVersion) {
			LibraryVersion other = (LibraryVersion) o;
			return this.libraryName.equals(other.libraryName) && this.version.equals(other.version);
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		// The name's hash is XORed with 1000003 and multiplied by it, then the version's hash is
		// XORed in, so both fields affect the result.
		return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=");
		return ViewUtils2.appendPairAndGet(this.version, "}", builder);
	}
}
