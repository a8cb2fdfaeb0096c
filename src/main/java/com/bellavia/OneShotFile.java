package com.bellavia;

import java.io.File;

public final class OneShotFile extends RootDirectory {
   public boolean consumed;

   public OneShotFile(File file) {
      super(file);
   }

   // Returns the root only on the first call, then null.
   @Override
   public final File getRootDirectory() {
      if (this.consumed) {
         return null;
      } else {
         this.consumed = true;
         return this.getRoot();
      }
   }
}
