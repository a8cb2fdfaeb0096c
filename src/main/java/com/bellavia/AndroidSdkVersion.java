package com.bellavia;

public abstract class AndroidSdkVersion {
    public static final Integer sdkInt;

    static {
        Integer num;
        Integer numValueOf = null;
        try {
            // Reading SDK_INT by reflection and catching Throwable means any failure, including a
            // missing Build class, leaves sdkInt null. Zero and negative values also become null.
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                num = (Integer) obj;
            } else {
                num = null;
            }
        } catch (Throwable unused) {
            num = null;
        }
        if (num != null && num.intValue() > 0) {
            numValueOf = num;
        }
        sdkInt = numValueOf;
    }
}
