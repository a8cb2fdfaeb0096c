/*
 * Static HMAC key objects built once at class load around one Tink type URL. Also provides two
 * converters from stored enum values to parameter enums.
 */
package com.bellavia;

import java.security.GeneralSecurityException;

public abstract class HmacKeyTemplates {

   public static final StateHolder2 hmacKeyProtoManager;
   public static final ClassKeySerializer hmacKeyTypeManager;
   public static final TypeHolder hmacKeyManager;
   public static final UrlKeyParser hmacKeyTemplate;


   static {
      // Converted once and shared by the proto manager and the template, so both refer to the same
      // bytes.
      TypeUrlBytes typeUrl = TypeUrlUtil.toBytes("type.googleapis.com/google.crypto.tink.HmacKey");
      hmacKeyManager = new TypeHolder(HmacParams.class);
      hmacKeyProtoManager = new StateHolder2(typeUrl);
      hmacKeyTypeManager = new ClassKeySerializer(HmacKeyData.class);
      DynamicTaskDispatcher dispatcher = new DynamicTaskDispatcher(11);
      hmacKeyTemplate = new UrlKeyParser(typeUrl, dispatcher);
   }

   /**
    * Maps each listed SHA algorithm one to one. Any other constant throws with its numeric code in
    * the message, and a null argument fails with NullPointerException at the switch.
    */
   public static HashFunction toHashFunction(HashAlgorithm algorithm) throws GeneralSecurityException {
      switch(algorithm) {
      case SHA1:
         return HashFunction.SHA1;
      case SHA224:
         return HashFunction.SHA224;
      case SHA256:
         return HashFunction.SHA256;
      case SHA384:
         return HashFunction.SHA384;
      case SHA512:
         return HashFunction.SHA512;
      default:
         throw new GeneralSecurityException("Unable to parse HashType: " + algorithm.getNumber());
      }
   }

   /**
    * Same pattern for prefix types: four known values map across, and any other throws
    * GeneralSecurityException naming its number.
    */
   public static OutputPrefix toOutputPrefix(TortillaType prefixType) throws GeneralSecurityException {
      switch(prefixType) {
      case TINK:
         return OutputPrefix.TINK;
      case CRUNCHY:
         return OutputPrefix.CRUNCHY;
      case LEGACY:
         return OutputPrefix.LEGACY;
      case RAW:
         return OutputPrefix.RAW;
      default:
         throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
      }
   }

}
