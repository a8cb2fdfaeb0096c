/*
 * One ModelLoader class that serves three model types, chosen by kind: 0 takes byte arrays, 1
 * takes strings that begin with "data:image", and any other value takes Files. The untyped factory
 * is cast to the matching transcoder or converter when load data is built, so kind and factory
 * must agree or the cast throws.
 */
package com.bellavia;

import java.io.File;

public final class MultiTypeModelLoader implements ModelLoader {
   public final int kind;
   public final Object factory;

   public MultiTypeModelLoader(Object factory, int kind) {
      super();
      this.kind = kind;
      this.factory = factory;
   }

   @Override
   public final boolean handles(Object model) {
      switch (this.kind) {
         case 0:
            return true;
         case 1:
            return model.toString().startsWith("data:image");
         default:
            return true;
      }
   }

   @Override
   public final ModelLoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
      switch (this.kind) {
         case 0:
            return new ModelLoadData(new ModelKey(model), new ByteArrayFetcher(1, (byte[]) model, (ByteTranscoder) this.factory));
         case 1:
            return new ModelLoadData(new ModelKey(model), new ResourceFetcher(model.toString(), (AnnouncementConverter) this.factory, 0));
         default:
            return new ModelLoadData(new ModelKey(model), new ResourceFetcher((File) model, (FileTranscoder) this.factory, 1));
      }
   }
}
