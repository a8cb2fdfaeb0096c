/*
 * Gives each device platform a numeric raw value and a lowercase string name. getDeviceType
 * refuses UNKNOWN with an IllegalArgumentException, while getStringValue still returns "unknown"
 * for it.
 */
package com.bellavia;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DevicePlatform {
    AMAZON(1),
    ANDROID(2),
    /**
     * UNKNOWN carries -1, apart from the positive codes of the two real platforms.
     */
    UNKNOWN(-1);
    
    public static final Companion Companion = new Companion();

    /** Companion holder; nothing in the app calls a member of it. */
    public static final class Companion {
    }
    private static final EnumEntries<DevicePlatform> entries = EnumEntriesKt.enumEntries(values());
    private final int rawValue;

    DevicePlatform(int rawValue) {
        this.rawValue = rawValue;
    }

    public static EnumEntries<DevicePlatform> getEntries() {
        return entries;
    }

    /**
     * The catch hands any Throwable to sneakyThrow, so the IllegalArgumentException for UNKNOWN
     * reaches the caller unchanged and not wrapped.
     */
    public final String getDeviceType$urbanairship_core_release() {
        try {
            if (this == UNKNOWN) {
                throw new IllegalArgumentException("Invalid platform");
            }
            return getStringValue();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final int getRawValue$urbanairship_core_release() {
        return this.rawValue;
    }

    public final String getStringValue() {
        switch (this) {
            case AMAZON:
                return "amazon";
            case ANDROID:
                return "android";
            case UNKNOWN:
                return "unknown";
            default:
                // Each of the three constants has its own case, so this branch is reached only if
                // a constant is added without one.
                throw new NoWhenBranchMatchedException();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable object is thrown and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
