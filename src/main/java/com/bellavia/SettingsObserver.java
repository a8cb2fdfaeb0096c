/*
 * ContentObserver whose behavior is picked by variant. Variant 0 re-reads brightness from its
 * BrightnessStateProvider's reader on each change and, when the reading is available, stores the
 * scaled value in the provider's brightness field. Variant 1 forwards each change to a
 * ChangeNotifier. Each onChange overload handles one variant and passes other variants to
 * ContentObserver's default.
 */
package com.bellavia;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.Unit;
import kotlin.math.MathKt;

public final class SettingsObserver extends ContentObserver {
    public final int variant;
    public final Object owner;

    @Override
    public void onChange(boolean z) {
        switch (this.variant) {
            case 0: {
                break;
            }
            default: {
                super.onChange(z);
                return;
            }
        }

        int level = ((BrightnessStateProvider) this.owner).brightnessReader.readBrightness();
        // Integer.MIN_VALUE marks an unavailable reading
        if (level != Integer.MIN_VALUE) {
            // The fraction level/255 is multiplied by 10 before MathKt.b, and the result is
            // divided by 10; e.g. level 255 passes 10.0.
            float scaled = MathKt.b(level / 255.0F * 10.0F) / 10.0F;
            BrightnessStateProvider provider = (BrightnessStateProvider) this.owner;
            Float value = scaled;
            provider.brightness = new EmptyState(value);
        }
    }

    @Override
    public void onChange(boolean z, Uri uri) {
        switch (this.variant) {
            case 1: {
                ((ChangeNotifier) this.owner).notifyChange(Unit.INSTANCE);
                return;
            }
            default: {
                super.onChange(z, uri);
                return;
            }
        }
    }

    public SettingsObserver(Object owner, Handler handler, int variant) {
        this.variant = variant;
        this.owner = owner;
        super(handler);
    }
}
