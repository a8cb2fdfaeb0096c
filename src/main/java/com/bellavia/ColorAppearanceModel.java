/*
 * Holds the viewing-condition parameters of a color appearance model and builds one DEFAULT
 * instance at class load from Channel2's white point, cone matrix and background luminance. The
 * constructor only stores values; all the arithmetic lives in the static block.
 */
package com.bellavia;

public final class ColorAppearanceModel {
    public static final ColorAppearanceModel DEFAULT;
    public final float achromaticResponse;
    public final float adaptingLuminance;
    public final float backgroundInduction;
    public final float brightnessFactor;
    public final float chromaFactor;
    public final float discountFactor;
    public final float impactFactor;
    public final float lightnessAppearance;
    public final float nonlinearityRoot;
    public final float[] whitePointScale;

    static {
        float[] fArr = Channel2.WHITE_POINT;
        // Adapting luminance derived from the background luminance; it drives the adaptation
        // degree and the luminance-level factor below.
        float g0 = (float) (Channel2.backgroundLuminance() * 63.66197723675813 / 100.0);
        float[][] fArr2 = Channel2.CONE_MATRIX;
        // These lines multiply the white point by the 3x3 cone matrix one row at a time, giving
        // the three white cone responses f6, f9 and f12.
        float f = fArr[0];
        float[] fArr3 = fArr2[0];
        float f2 = fArr3[0] * f;
        float f3 = fArr[1];
        float f4 = fArr3[1] * f3 + f2;
        float f5 = fArr[2];
        float f6 = fArr3[2] * f5 + f4;
        float[] fArr4 = fArr2[1];
        float f7 = fArr4[0] * f;
        float f8 = fArr4[1] * f3 + f7;
        float f9 = fArr4[2] * f5 + f8;
        float[] fArr5 = fArr2[2];
        float f10 = f * fArr5[0];
        float f11 = f3 * fArr5[1] + f10;
        float f12 = f5 * fArr5[2] + f11;
        // Both sides of this comparison are constants, so the impact factor stored is 0.69.
        float f13 = 1.0f >= 0.9d ? 0.69f : 0.655f;
        // Degree of adaptation from g0; the next line clamps it to the range 0 to 1.
        float exp = (1.0f - (float) Math.exp((-g0 - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
        float f14 = exp > 1.0f ? 1.0f : exp < 0.0f ? 0.0f : exp;
        // Per-channel scale blending 100 over each cone response with 1 by the adaptation degree;
        // at degree 1 an entry is 100 divided by its response, at degree 0 it is exactly 1.
        float[] fArr6 = {100.0f / f6 * f14 + 1.0f - f14, 100.0f / f9 * f14 + 1.0f - f14, 100.0f / f12 * f14 + 1.0f - f14};
        float f15 = 1.0f / (5.0f * g0 + 1.0f);
        float f16 = f15 * f15 * f15 * f15;
        float f17 = 1.0f - f16;
        // Luminance-level factor: a blend of g0 and the cube root of 5 times g0, weighted by f16,
        // which shrinks toward 0 as g0 grows.
        float pow = 0.1f * f17 * f17 * (float) Math.cbrt(g0 * 5.0d) + f16 * g0;
        // Background luminance relative to the white point's second component; its square root
        // plus 1.48 and 0.725 over its 0.2 power give the last constructor value and the two
        // repeated factors.
        float g02 = Channel2.backgroundLuminance() / fArr[1];
        double d = g02;
        float sqrt = (float) Math.sqrt(d) + 1.48f;
        float pow2 = 0.725f / (float) Math.pow(d, 0.2d);
        // Adapted white responses: each scaled channel times the level factor, over 100, raised to
        // the power 0.42.
        float[] fArr7 = {(float) Math.pow(fArr6[0] * pow * f6 / 100.0d, 0.42d), (float) Math.pow(fArr6[1] * pow * f9 / 100.0d, 0.42d), (float) Math.pow(fArr6[2] * pow * f12 / 100.0d, 0.42d)};
        float f18 = fArr7[0];
        float f19 = fArr7[1];
        float f20 = fArr7[2];
        // Compresses each response as 400x/(x + 27.13), so the results rise with x but stay below
        // 400.
        float[] fArr8 = {f18 * 400.0f / (f18 + 27.13f), f19 * 400.0f / (f19 + 27.13f), 400.0f * f20 / (f20 + 27.13f)};
        float f21 = fArr8[0] * 2.0f + fArr8[1];
        // Weights the compressed responses 2, 1 and 0.05 and scales the sum by pow2 to give the
        // stored achromatic response.
        float f22 = (fArr8[2] * 0.05f + f21) * pow2;
        // Argument order differs from field order: pow2 fills both brightnessFactor and
        // chromaFactor, the discount factor is fixed at 1, and the fourth root of pow is the
        // nonlinearity root.
        DEFAULT = new ColorAppearanceModel(g02, f22, pow2, pow2, f13, 1.0f, fArr6, pow, (float) Math.pow(pow, 0.25d), sqrt);
    }

    public ColorAppearanceModel(float f, float f2, float f3, float f4, float f5, float f6, float[] fArr, float f7, float f8, float f9) {
        this.adaptingLuminance = f;
        this.achromaticResponse = f2;
        this.brightnessFactor = f3;
        this.chromaFactor = f4;
        this.impactFactor = f5;
        this.discountFactor = f6;
        this.whitePointScale = fArr;
        this.backgroundInduction = f7;
        this.nonlinearityRoot = f8;
        this.lightnessAppearance = f9;
    }
}
