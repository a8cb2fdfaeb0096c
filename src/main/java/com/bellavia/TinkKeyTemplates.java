/*
 * Static serialization and parsing entries for AES-EAX keys, all tied to one type URL, plus a
 * mapping from output prefix types to AES-EAX variants.
 */
package com.bellavia;

import java.security.GeneralSecurityException;

public abstract class TinkKeyTemplates {
    public static final KeyParserEntry aesEaxTemplateWrapper;
    public static final KeySerializerEntry aesEaxManagerWrapper;
    public static final StateHolder2 aesEaxTemplate;
    public static final ParamsSerializer aesEaxManager;

    static {
        // Parsed once and shared by the template and the parser entry.
        ByteSequence typeUrl = AsciiBytes.fromPrintableAscii("type.googleapis.com/google.crypto.tink.AesEaxKey");
        aesEaxManager = new ParamsSerializer(AesEaxParams.class);
        aesEaxTemplate = new StateHolder2(typeUrl);
        aesEaxManagerWrapper = new KeySerializerEntry(AesEaxKeyData.class);
        aesEaxTemplateWrapper = new KeyParserEntry(typeUrl, new TinkKeyManager(20));
    }

    /**
     * TINK keeps its own prefix, CRUNCHY and LEGACY both become CRUNCHY, and RAW becomes
     * NO_PREFIX. Any other value throws with its numeric code.
     */
    public static AesEaxVariant toOutputPrefix(TortillaType tortillaType) throws GeneralSecurityException {
        switch (tortillaType) {
            case TINK:
                return AesEaxVariant.TINK;
            case CRUNCHY:
            case LEGACY:
                return AesEaxVariant.CRUNCHY;
            case RAW:
                return AesEaxVariant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + tortillaType.getNumber());
        }
    }
}
