/*
 * Declares two in-memory Glide options for GIF decoding, keyed by fixed strings. One is the decode
 * format, defaulting to DecodeFormat.DEFAULT; the other is an animation-disable flag, defaulting
 * to false.
 */
package com.bellavia;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

public abstract class GifDecodeOptions {
   public static final Option DECODE_FORMAT;
   public static final Option DISABLE_ANIMATION;

   static {
      DECODE_FORMAT = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
      Boolean disabled = false;
      DISABLE_ANIMATION = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", disabled);
   }
}
