/*
 * Singleton INSTANCE holding a MetadataLoader, a MetadataParser and a ResumeToken that names the
 * phone number metadata resource path. All three fields are final and set when INSTANCE is built
 * during class initialization.
 */
package com.bellavia;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneMetadataRegistry {
   public static final PhoneMetadataRegistry INSTANCE = new PhoneMetadataRegistry();
   public final MetadataLoader loader = new MetadataLoader();
   public final MetadataParser parser = new MetadataParser();
   public final ResumeToken metadataSource = new ResumeToken("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

   public PhoneMetadataRegistry() {
      new MetadataContainer(new RegionKeyProvider());
      new MetadataContainer((KeyProvider) new IndexedLambda(9));
      new ConcurrentHashMap<>();
      "/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto".concat("_");
      new ConcurrentHashMap<>();
      new ConcurrentHashMap<>();
      "/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto".concat("_");
      new ConcurrentHashMap<>();
      new ConcurrentHashMap<>();
   }
}
