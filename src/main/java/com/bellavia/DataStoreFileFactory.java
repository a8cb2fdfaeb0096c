/*
 * On each invoke, builds a File under the application's files directory. Kind 0 yields
 * datastore/ketch.pb, and every other kind, including negatives, yields datastore/adobe.pb.
 */
package com.bellavia;

import android.app.Application;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class DataStoreFileFactory implements Function0 {
   public final int fileKind;
   public final Application application;

   public DataStoreFileFactory(Application application, int fileKind) {
      this.fileKind = fileKind;
      this.application = application;
   }

   @Override
   public final Object invoke() {
      switch(this.fileKind) {
         case 0:
            // A new File is built on every call, so the path follows getFilesDir at the time of
            // invocation.
            return new File(this.application.getFilesDir(), "datastore/ketch.pb");
         default:
            return new File(this.application.getFilesDir(), "datastore/adobe.pb");
      }
   }
}
