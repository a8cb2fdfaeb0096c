/*
 * Holds an immutable version of three integer parts plus a pre-release tag, a channel and a
 * variant, and orders, compares and prints it. Ordering, equality and hashing look at the channel,
 * the variant and the three numbers but never at the pre-release tag. The printed form shows only
 * the numbers and the tag.
 */
package com.bellavia;

import java.io.Serializable;

public final class AppVersion implements Comparable, Serializable {
    public static final AppVersion EMPTY = new AppVersion(0, 0, 0, null, null, null);
    public final int major;
    public final int minor;
    public final int patch;
    public final String preRelease;
    public final String channel;
    public final String variant;

    public AppVersion(int major, int minor, int revision, String preReleaseId, String groupId, String artifactId)
    {
        this.major = major;
        this.minor = minor;
        this.patch = revision;
        this.preRelease = preReleaseId;
        // A null channel or variant becomes an empty string, so compareTo, equals and hashCode can
        // call methods on them without null checks; preRelease is kept as given and may stay null.
        channel = (groupId == null) ? "" : groupId;
        variant = (artifactId == null) ? "" : artifactId;
    }

    @Override
    public final int compareTo(Object o)
    {
        AppVersion versionDepend = (AppVersion) o;
        if (versionDepend == this) { return 0; }

        // Channel is compared first, then variant, then major, minor and patch. For example, 1.2.3
        // against 1.2.5 with the same channel and variant gives 3 - 5 = -2.
        int result = channel.compareTo(versionDepend.channel);
        if (result == 0) {
            result = variant.compareTo(versionDepend.variant);
            if (result == 0) {
                result = major - versionDepend.major;
                if (result == 0) {
                    result = minor - versionDepend.minor;
                    if (result == 0) {
                        result = patch - versionDepend.patch;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        // The class must match exactly; an instanceof test is not used.
        if (o.getClass() != AppVersion.class) {
            return false;
        }
        AppVersion other = (AppVersion) o;
        return (other.major == major)
                && (other.minor == minor)
                && (other.patch == patch)
                && other.variant.equals(variant)
                && other.channel.equals(channel)
                ;
    }

    @Override
    public final int hashCode() {
        return variant.hashCode() ^ channel.hashCode()
                + major - minor + patch;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(major).append('.');
        sb.append(minor).append('.');
        sb.append(patch);
        // The tag is appended after a hyphen only when it is non-null and non-empty, so 1.0.0 with
        // tag rc1 prints 1.0.0-rc1.
        if (preRelease != null && preRelease.length() > 0) {
            sb.append('-').append(preRelease);
        }
        return sb.toString();
    }
}
