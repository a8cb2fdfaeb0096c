/*
 * Tells ImageDecoder that a partly decoded image is not wanted, so the decode fails with its
 * exception instead of returning the partial image.
 */
package com.bellavia;

import android.graphics.ImageDecoder;

public final class PartialImageRejector implements ImageDecoder.OnPartialImageListener {
    @Override // android.graphics.ImageDecoder.OnPartialImageListener
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
