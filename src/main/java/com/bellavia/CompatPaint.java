/*
 * A Paint whose alphaMode, fixed at construction, decides how it behaves: mode 0 ignores text
 * locale changes and clamps alpha to 0–255, while any other mode passes both calls straight to
 * Paint.
 */
package com.bellavia;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.airbnb.lottie.utils.MiscUtils;

public final class CompatPaint extends Paint {
    public final int alphaMode;

    public CompatPaint(int flags, int alphaMode) {
        super(flags);
        this.alphaMode = alphaMode;
    }
    public CompatPaint() {
        super();
        this.alphaMode = 0;
    }

    /**
     * Builds an anti-aliased paint in mode 0 that draws with the given Porter-Duff blend mode.
     */
    public CompatPaint(PorterDuff.Mode mode) {
        super(Paint.ANTI_ALIAS_FLAG);
        alphaMode = 0;
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    private final void applyTextLocales(LocaleList localeList) {
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (this.alphaMode) {
            case 0: {
                return;
            }
            default: {
                super.setTextLocales(localeList);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        switch (this.alphaMode) {
            default: {
                super.setAlpha(alpha);
                return;
            }
            case 0: {
                // Before Android R the clamped alpha is written straight into the top byte of the
                // colour. For example, alpha 300 clamps to 255, so colour 0x80112233 becomes
                // 0xFF112233.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    int color = this.getColor();
                    this.setColor(MiscUtils.clamp(alpha, 0, 255) << 24 | color & 0xFFFFFF);
                    return;
                }
                super.setAlpha(MiscUtils.clamp(alpha, 0, 255));
            }
        }
    }
}
