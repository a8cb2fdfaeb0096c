/*
 * Reads the platform SDK level once, through reflection on android.os.Build$VERSION.SDK_INT, so
 * this class can load even where that platform class is absent.
 */
package com.bellavia;

public abstract class AndroidSdkVersion {
    public static final Integer sdkInt;

    static {
        Integer version;
        Integer result = null;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                version = (Integer) value;
            } else {
                version = null;
            }
        } catch (Throwable unused) {
            version = null;
        }
        // Any failure, a non-Integer value, or a level of zero or below leaves sdkInt null, so
        // callers must treat null as unknown.
        if (version != null && version.intValue() > 0) {
            result = version;
        }
        sdkInt = result;
    }
}
