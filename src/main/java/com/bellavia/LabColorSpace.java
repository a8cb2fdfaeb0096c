/*
 * Colour space with two behaviours picked by mode. Mode 0 converts between CIE Lab and XYZ
 * relative to AddressFormatter2.WHITE_POINT; other modes pass three components straight through,
 * clamped to -2..2. Conversion to XYZ returns x and y packed as float bits in one long, with z
 * returned separately. The reverse path clamps its values and hands them to ColorResolver.toColor
 * with the target channel.
 */
package com.bellavia;

public final class LabColorSpace extends ColorChannel {
    public final int mode;

    public LabColorSpace(long model, String name, int id, int mode) {
        super(name, model, id);
        this.mode = mode;
    }

    @Override // com.bellavia.ColorChannel
    public final float getMaxValue(int component) {
        switch (this.mode) {
            case 0:
                // CIE Lab: L in [0, 100], a and b in [-128, 128]
                return component == 0 ? 100.0f : 128.0f;
            // Every component in the other modes shares the range -2 to 2, matching getMinValue
            // and the clamps below.
            default:
                return 2.0f;
        }
    }

    @Override // com.bellavia.ColorChannel
    public final float getMinValue(int component) {
        switch (this.mode) {
            case 0:
                return component == 0 ? 0.0f : -128.0f;
            default:
                return -2.0f;
        }
    }

    @Override // com.bellavia.ColorChannel
    public final long toXy(float v0, float v1, float v2) {
        switch (this.mode) {
            case 0:
                // Lab inputs are clamped to the ranges that getMinValue and getMaxValue report
                // before converting; v2 is not needed for x and y.
                if (v0 < 0.0f) {
                    v0 = 0.0f;
                }
                if (v0 > 100.0f) {
                    v0 = 100.0f;
                }
                if (v1 < -128.0f) {
                    v1 = -128.0f;
                }
                if (v1 > 128.0f) {
                    v1 = 128.0f;
                }
                // Inverse Lab: fy comes from L and fx adds a/500; above the threshold a ratio is
                // the cube, below it the linear segment. For example, L 100 and a 0 give fy = fx =
                // 1, so x and y equal the white point's first two entries.
                float fy = (v0 + 16.0f) / 116.0f;
                float fx = (v1 * 0.002f) + fy;
                float xRatio = fx > 0.20689656f ? fx * fx * fx : 0.12841855f * (fx - 0.13793103f);
                float yRatio = fy > 0.20689656f ? fy * fy * fy : 0.12841855f * (fy - 0.13793103f);
                float[] whitePoint = AddressFormatter2.WHITE_POINT;
                // x in the high 32 bits, y in the low 32 bits
                return (Float.floatToRawIntBits(yRatio * whitePoint[1]) & 4294967295L) | ((long) Float.floatToRawIntBits(xRatio * whitePoint[0]) << 32);
            default:
                if (v0 < -2.0f) {
                    v0 = -2.0f;
                }
                if (v0 > 2.0f) {
                    v0 = 2.0f;
                }
                if (v1 < -2.0f) {
                    v1 = -2.0f;
                }
                if (v1 > 2.0f) {
                    v1 = 2.0f;
                }
                // Same packing as mode 0: v0's bits go in the high half, and v1's are masked into
                // the low half so sign extension cannot spill into v0.
                return ((long) Float.floatToRawIntBits(v0) << 32) | (Float.floatToRawIntBits(v1) & 4294967295L);
        }
    }

    @Override // com.bellavia.ColorChannel
    public final float toZ(float v0, float v1, float v2) {
        switch (this.mode) {
            case 0:
                if (v0 < 0.0f) {
                    v0 = 0.0f;
                }
                if (v0 > 100.0f) {
                    v0 = 100.0f;
                }
                if (v2 < -128.0f) {
                    v2 = -128.0f;
                }
                if (v2 > 128.0f) {
                    v2 = 128.0f;
                }
                // z subtracts b/200 from the L term, and v1 is ignored. For example, L 100 and b 0
                // give fz 1, so the result is the white point's third entry.
                float fz = ((v0 + 16.0f) / 116.0f) - (v2 * 0.005f);
                float zRatio = fz > 0.20689656f ? fz * fz * fz : 0.12841855f * (fz - 0.13793103f);
                return zRatio * AddressFormatter2.WHITE_POINT[2];
            default:
                if (v2 < -2.0f) {
                    v2 = -2.0f;
                }
                return v2 > 2.0f ? 2.0f : v2;
        }
    }

    @Override // com.bellavia.ColorChannel
    public final long xyzaToColor(float x, float y, float z, float alpha, ColorChannel colorChannel) {
        switch (this.mode) {
            case 0:
                float[] whitePoint = AddressFormatter2.WHITE_POINT;
                float xr = x / whitePoint[0];
                float yr = y / whitePoint[1];
                float zr = z / whitePoint[2];
                // Forward Lab: each XYZ value is divided by its white-point entry, then
                // cube-rooted above a small threshold or mapped linearly below it, before L, a and
                // b are formed.
                float fx = xr > 0.008856452f ? (float) Math.cbrt(xr) : (xr * 7.787037f) + 0.13793103f;
                float fy = yr > 0.008856452f ? (float) Math.cbrt(yr) : (yr * 7.787037f) + 0.13793103f;
                float fz = zr > 0.008856452f ? (float) Math.cbrt(zr) : (7.787037f * zr) + 0.13793103f;
                float lStar = (116.0f * fy) - 16.0f;
                float aStar = (fx - fy) * 500.0f;
                float bStar = (fy - fz) * 200.0f;
                // Results are clamped to the Lab ranges, so extreme XYZ input cannot yield
                // components outside what getMinValue and getMaxValue report.
                if (lStar < 0.0f) {
                    lStar = 0.0f;
                }
                if (lStar > 100.0f) {
                    lStar = 100.0f;
                }
                if (aStar < -128.0f) {
                    aStar = -128.0f;
                }
                if (aStar > 128.0f) {
                    aStar = 128.0f;
                }
                if (bStar < -128.0f) {
                    bStar = -128.0f;
                }
                if (bStar > 128.0f) {
                    bStar = 128.0f;
                }
                return ColorResolver.toColor(lStar, aStar, bStar, alpha, colorChannel);
            default:
                if (x < -2.0f) {
                    x = -2.0f;
                }
                if (x > 2.0f) {
                    x = 2.0f;
                }
                if (y < -2.0f) {
                    y = -2.0f;
                }
                if (y > 2.0f) {
                    y = 2.0f;
                }
                if (z < -2.0f) {
                    z = -2.0f;
                }
                if (z > 2.0f) {
                    z = 2.0f;
                }
                return ColorResolver.toColor(x, y, z, alpha, colorChannel);
        }
    }
}
