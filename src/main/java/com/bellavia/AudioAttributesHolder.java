/*
 * Lazily builds one AudioAttributes value per holder and caches it in a field, so later
 * getAttributes calls on that holder return the same object. Extra builder options are applied
 * only on API levels that support them. Equality goes by exact class, so every holder equals every
 * other and all share one fixed hash code.
 */
package com.bellavia;

import android.media.AudioAttributes;
import android.os.Build;

public final class AudioAttributesHolder {
    public static final AudioAttributesHolder instance;
    public AudioAttributes attributes;

    static {
        instance = new AudioAttributesHolder();
        FieldKeys.fromInts(0, 1, 2, 3, 4);
        FieldKeyUtil.toKey(5);
        FieldKeyUtil.toKey(6);
    }

    public final AudioAttributes getAttributes() {
        if(this.attributes == null) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1);
            // The API 29 and API 32 helpers run only when the device's SDK level is at least that
            // high, so older devices get just the base content type, flags and usage.
            if(Build.VERSION.SDK_INT >= 29) {
                Api29AudioHelper.setCapturePolicy(builder);
                Api29AudioHelper.setHapticsMuted(builder);
            }
            if(Build.VERSION.SDK_INT >= 32) {
                Api32AudioHelper.setSpatializationBehavior(builder);
                Api32AudioHelper.setContentSpatialized(builder);
            }
            // The result is stored so the builder runs only while the field is still null.
            this.attributes = builder.build();
        }
        return this.attributes;
    }

    @Override
    public boolean equals(Object object) {
        return this == object ? true : object != null && AudioAttributesHolder.class == object.getClass();
    }

    @Override
    public int hashCode() {
        return -436042064;
    }
}
