/*
 * Chooses codecs for a media format: it reports whether and how well a format is supported and
 * creates the decoder. DEFAULT is one shared DefaultCodecSelector.
 */
package com.bellavia;

public interface MediaCodecSelector {
    public static final DefaultCodecSelector DEFAULT = new DefaultCodecSelector();

    MediaDecoder createDecoder(androidx.media3.common.b format);

    int getSupportedFormatLevel(androidx.media3.common.b format);

    boolean supports(androidx.media3.common.b format);
}
