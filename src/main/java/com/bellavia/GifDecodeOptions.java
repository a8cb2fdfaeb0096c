package com.bellavia;

public abstract class GifDecodeOptions {
   public static final Option DECODE_FORMAT;
   public static final Option DISABLE_ANIMATION;

   static {
      // Both options are created once, when the class loads, each under a fixed string key.
      DECODE_FORMAT = Option.a(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
      Boolean disabled = false;
      DISABLE_ANIMATION = Option.a(disabled, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
   }
}
