package com.bellavia;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.airbnb.lottie.utils.MiscUtils;

public final class CompatPaint extends Paint {
    public final int alphaMode;

    public CompatPaint(int n, int n2) {
        super(n);
        alphaMode = n2;
    }
    public CompatPaint() {
        super();
        this.alphaMode = 0;
    }

    public CompatPaint(PorterDuff.Mode mode) {
        // 1 is Paint.ANTI_ALIAS_FLAG.
        super(1);
        alphaMode = 0;
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    private final void applyTextLocales(LocaleList localeList) {
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        // With alphaMode 0, text locales are ignored.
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
    public void setAlpha(int n) {
        switch (this.alphaMode) {
            default: {
                super.setAlpha(n);
                return;
            }
            case 0: {
                // Below API 30 the alpha goes into bits 24 to 31 of the color, while the lower 24
                // RGB bits of getColor() are kept.
                if (Build.VERSION.SDK_INT < 30) {
                    int color = this.getColor();
                    this.setColor(MiscUtils.clamp(n, 0, 255) << 24 | color & 0xFFFFFF);
                    return;
                }
                super.setAlpha(MiscUtils.clamp(n, 0, 255));
            }
        }
    }
}
