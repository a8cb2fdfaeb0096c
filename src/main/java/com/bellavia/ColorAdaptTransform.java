/*
 * Converts packed colors between two RGB spaces by decoding each channel with the source eotf,
 * applying one precomputed 3x3 matrix, and re-encoding with the destination oetf. The constructor
 * builds that matrix once. When both spaces share a white point, it joins
 * destSpace.inverseTransform with sourceSpace.transform directly. Otherwise each side first passes
 * through an adaptation built from the matrix in ListUpdateCallback.bradford. convert reads
 * adaptationMatrix on every call and never changes it.
 */
package com.bellavia;

public final class ColorAdaptTransform extends ColorRangeMapping {

    public final float[] adaptationMatrix;
    public final RgbSpace sourceSpace;
    public final RgbSpace destSpace;

    public ColorAdaptTransform(final RgbSpace sourceSpace, final RgbSpace destSpace) {

        super(destSpace, sourceSpace, destSpace, null);

        this.sourceSpace = sourceSpace;
        this.destSpace = destSpace;

        final float[] bradford = (float[]) ListUpdateCallback.bradford.transform;
        final WhitePointSpec sourceWhite = sourceSpace.whitePoint;
        final float[] sourceRgbToXyz = sourceSpace.transform;
        final WhitePointSpec destWhite = destSpace.whitePoint;
        final float[] destXyzToRgb = destSpace.inverseTransform;
        float[] bradford2;

        if (Encoder.sameWhitePoint(sourceWhite, destWhite)) {
            bradford2 = Encoder.multiply3x3(destXyzToRgb, sourceRgbToXyz);
        }
        else {
            // Both sides are adapted to the D50 reference white before combining
            final float[] sourceWhiteXyz = sourceWhite.toXyz();
            final float[] destWhiteXyz = destWhite.toXyz();
            final WhitePointSpec d50 = AddressFormatter2.D50;
            float[] xyzToRgbSrc;
            if (!Encoder.sameWhitePoint(sourceWhite, d50)) {
                // The source forward matrix is premultiplied by an adaptation from the source
                // white's XYZ to the fixed white array, so its output lands in the shared
                // reference frame.
                xyzToRgbSrc = Encoder.multiply3x3(Encoder.chromaticAdaptation(bradford, sourceWhiteXyz, new float[]{0.964212F, 1.0F, 0.825188F}), sourceRgbToXyz);
            }
            else {
                xyzToRgbSrc = sourceRgbToXyz;
            }
            final float[] array;
            if (!Encoder.sameWhitePoint(destWhite, d50)) {
                // The destination forward matrix gets the same adaptation and is then inverted,
                // giving a matrix from the reference frame back to destination RGB.
                array = Encoder.inverse3x3(Encoder.multiply3x3(Encoder.chromaticAdaptation(bradford, destWhiteXyz, new float[]{0.964212F, 1.0F, 0.825188F}), destSpace.transform));
            }
            else {
                array = destXyzToRgb;
            }
            bradford2 = Encoder.multiply3x3(array, xyzToRgbSrc);
        }
        this.adaptationMatrix = bradford2;

    }

    @Override
    public final long convert(final long p0)
    {
        float ch1Unshifted = ColorTokens3.red(p0);
        float ch2Unshifted = ColorTokens3.green(p0);
        float ch3Unshifted = ColorTokens3.blue(p0);
        final float alphaUnshifted = ColorTokens3.alpha(p0);
        final RgbSpace sourceSpace = this.sourceSpace;
        final ClampedDoubleFunction p2 = sourceSpace.eotf;

        float eotf = (float) p2.apply(ch1Unshifted);
        float eotf2 = (float) p2.apply(ch2Unshifted);
        float eotf3 = (float) p2.apply(ch3Unshifted);

        float[] matrix = this.adaptationMatrix;

        // The matrix is read column-major: output channel r uses entries r, r+3 and r+6.
        float ch1 = (matrix[0] * eotf) + (matrix[3] * eotf2) + (matrix[6] * eotf3);
        float ch2 = (matrix[1] * eotf) + (matrix[4] * eotf2) + (matrix[7] * eotf3);
        float ch3 = (eotf * matrix[2]) + (eotf2 * matrix[5]) + (eotf3 * matrix[8]);

        final RgbSpace destSpace = this.destSpace;
        final ClampedDoubleFunction p3 = destSpace.oetf;

        // Alpha passes through without any transfer function or matrix step.
        return ColorResolver.color((float)p3.apply(ch1), (float)p3.apply(ch2), (float)p3.apply(ch3), alphaUnshifted, destSpace);
    }

}
