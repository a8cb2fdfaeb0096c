/*
 * A class configured by an int type that implements several factory interfaces. create and
 * createKeyManagers both switch on that type: create turns a serialized AES key (CMAC, EAX, GCM or
 * GCM-SIV) into a key object, and createKeyManagers returns one media extractor. createPrimitive
 * checks that CMAC may be used before returning a config, and transform hands off to AbtRegistrar.
 * Static accessors expose platform BlendMode and accessibility action constants.
 */
package com.bellavia;

import android.graphics.BlendMode;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.firebase.abt.component.AbtRegistrar;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;

public final class TinkKeyManager implements Transformer, ExtractorFactory, ParametersParser, PrimitiveFactory2 {
    /**
     * Shared instances for types 0 to 3; neither switch has a case for these values, so create
     * parses GCM-SIV keys and createKeyManagers returns FallbackExtractor for all four.
     */
    public static final TinkKeyManager instance0 = new TinkKeyManager(0);
    public static final TinkKeyManager instance1 = new TinkKeyManager(1);
    public static final TinkKeyManager instance2 = new TinkKeyManager(2);
    public static final TinkKeyManager instance3 = new TinkKeyManager(3);

    /**
     * Picks the create branch (19 is CMAC, 20 is EAX, 21 is GCM, any other value is GCM-SIV) and
     * the extractor branch (5, 6, 17, any other value).
     */
    public final int type;

    public TinkKeyManager(int type) {
        this.type = type;
    }

    /**
     * BlendMode exists only from API 29, so each constant is kept behind its own method and
     * callers must check the SDK level before calling.
     */
    public static BlendMode getClearBlendMode() {
        return BlendMode.CLEAR;
    }

    public static BlendMode getSrcBlendMode() {
        return BlendMode.SRC;
    }

    public static BlendMode getColorBurnBlendMode() {
        return BlendMode.COLOR_BURN;
    }

    public static BlendMode getHardLightBlendMode() {
        return BlendMode.HARD_LIGHT;
    }

    public static BlendMode getSoftLightBlendMode() {
        return BlendMode.SOFT_LIGHT;
    }

    /**
     * These accessibility actions exist only on newer API levels; keeping each reference inside a
     * method lets callers check the SDK level before the field is touched.
     */
    public static AccessibilityNodeInfo.AccessibilityAction getPageUpAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getPageDownAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getPageLeftAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getPageRightAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getDragStartAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getDragDropAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getDragCancelAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getShowTextSuggestionsAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getPressAndHoldAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getImeEnterAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
    }

    /**
     * Passes the string and both flags unchanged to ListParser.parse, and its failures surface as
     * ParseFailureException.
     */
    public List parseKeysets(String str, boolean first, boolean second) throws ParseFailureException {
        return ListParser.parse(str, first, second);
    }

    /**
     * Each branch checks the type URL, parses the key proto from keyTemplate with an empty
     * extension registry, and accepts only version 0. It then checks sizes and maps the output
     * prefix type to a variant. Finally it builds parameters and a key holding a copy of the raw
     * key bytes and the container's keyId.
     */
    @Override
    public ErrorMessageFactory create(ComponentContainer componentContainer) throws GeneralSecurityException {
        switch (this.type) {
            case 19:
                // A wrong type URL throws IllegalArgumentException here, outside the try, so it
                // reaches the caller as it is rather than as GeneralSecurityException.
                if (!((String) componentContainer.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    AesCmacKeyProto cmacKey = AesCmacKeyProto.parseFrom((ByteInput) componentContainer.keyTemplate, ExtensionRegistry.getEmpty());
                    if (cmacKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }

                    // All three builder slots are reset and the variant starts as
                    // KeyVariant.DEFAULT; the prefix mapping below overwrites it.
                    RequestScope parametersBuilder = new RequestScope(9, false);
                    parametersBuilder.first = null;
                    parametersBuilder.second = null;
                    parametersBuilder.third = KeyVariant.DEFAULT;

                    parametersBuilder.setKeySizeBytes(cmacKey.getKeyValue().size());
                    int tagSize = cmacKey.getParams().getTagSize();
                    // Tag sizes from 10 to 16 bytes inclusive pass; 9 or 17 throws
                    // GeneralSecurityException naming the size.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw new GeneralSecurityException(HashUtils.concatIntWithString(tagSize, "Invalid tag size for AesCmacParameters: "));
                    }
                    parametersBuilder.second = tagSize;
                    parametersBuilder.third = CmacVariantMapper.fromPrefix((TortillaType) componentContainer.tortillaType);

                    CmacParameters parameters = parametersBuilder.buildCmacParameters();

                    RequestScope cmacKeyBuilder = new RequestScope(8, false);
                    cmacKeyBuilder.second = null;
                    cmacKeyBuilder.third = null;
                    // The key builder takes the validated parameters in first, a copied key buffer
                    // in second and the keyId in third.
                    cmacKeyBuilder.first = parameters;
                    byte[] keyBytes = cmacKey.getKeyValue().toByteArray();
                    cmacKeyBuilder.second = new ByteBuffer2(KeyBytes.copyFrom(keyBytes));
                    cmacKeyBuilder.third = (Integer) componentContainer.keyId;

                    return cmacKeyBuilder.buildCmacKey();
                } catch (ParseException2 | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
            case 20:
                if (!((String) componentContainer.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    AesEaxKeyProto eaxKey = AesEaxKeyProto.parseFrom((ByteInput) componentContainer.keyTemplate, ExtensionRegistry.getEmpty());
                    if (eaxKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    int keyLength = eaxKey.getKeyValue().size();
                    // Only 16-, 24- or 32-byte AES keys pass; any other length throws
                    // InvalidAlgorithmParameterException, which is a GeneralSecurityException.
                    if (keyLength != 16 && keyLength != 24 && keyLength != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keyLength));
                    }

                    int ivSize = eaxKey.getParams().getIvSize();
                    if (ivSize != 12 && ivSize != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize));
                    }

                    ResumeToken variant = EaxVariantMapper.fromPrefix((TortillaType) componentContainer.tortillaType);
                    // The tag is fixed at 16 bytes, so only the key length, IV size and variant
                    // come from the stored key.
                    EaxParameters parameters = new EaxParameters(keyLength, ivSize, 16, variant);

                    RequestScope keyBuilder = new RequestScope(10, false);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.first = parameters;

                    byte[] keyBytes = eaxKey.getKeyValue().toByteArray();
                    keyBuilder.second = new ByteBuffer2(KeyBytes.copyFrom(keyBytes));
                    keyBuilder.third = (Integer) componentContainer.keyId;

                    return keyBuilder.buildEaxKey();
                } catch (ParseException2 e) {
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
            case 21:
                if (!((String) componentContainer.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    AesGcmKeyProto gcmKey = AesGcmKeyProto.parseFrom((ByteInput) componentContainer.keyTemplate, ExtensionRegistry.getEmpty());
                    if (gcmKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    int keyLength = gcmKey.getKeyValue().size();
                    if (keyLength != 16 && keyLength != 24 && keyLength != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keyLength));
                    }

                    GcmVariant variant = GcmVariantMapper.fromPrefix((TortillaType) componentContainer.tortillaType);
                    // The IV is fixed at 12 bytes and the tag at 16, so only the key length and
                    // variant come from the stored key.
                    GcmParameters parameters = new GcmParameters(keyLength, 12, 16, variant);

                    RequestScope keyBuilder = new RequestScope(11, false);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.first = parameters;

                    byte[] keyBytes = gcmKey.getKeyValue().toByteArray();
                    keyBuilder.second = new ByteBuffer2(KeyBytes.copyFrom(keyBytes));
                    keyBuilder.third = (Integer) componentContainer.keyId;

                    return keyBuilder.buildGcmKey();
                } catch (ParseException2 e) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
            // Every type other than 19, 20 or 21, including the shared instances' 0 to 3, lands
            // here.
            default:
                if (!((String) componentContainer.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    AesGcmSivKeyProto gcmSivKey = AesGcmSivKeyProto.parseFrom((ByteInput) componentContainer.keyTemplate, ExtensionRegistry.getEmpty());
                    if (gcmSivKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    int keyLength = gcmSivKey.getKeyValue().size();
                    // GCM-SIV accepts only 16- or 32-byte keys, so a 24-byte key that passes the
                    // EAX and GCM branches is rejected here.
                    if (keyLength != 16 && keyLength != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keyLength));
                    }

                    KeyVariant variant = GcmSivVariantMapper.fromPrefix((TortillaType) componentContainer.tortillaType);
                    GcmSivParameters parameters = new GcmSivParameters(keyLength, variant);

                    RequestScope keyBuilder = new RequestScope(12, false);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.first = parameters;

                    byte[] keyBytes = gcmSivKey.getKeyValue().toByteArray();
                    keyBuilder.second = new ByteBuffer2(KeyBytes.copyFrom(keyBytes));
                    keyBuilder.third = (Integer) componentContainer.keyId;

                    return keyBuilder.buildGcmSivKey();
                } catch (ParseException2 e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
        }
    }

    /**
     * The cast makes any key other than a CmacKey fail with ClassCastException. A fresh
     * AlgorithmConfig is returned only when ALGORITHM reports itself compatible; otherwise
     * GeneralSecurityException is thrown with the FIPS-mode message.
     */
    @Override
    public Object createPrimitive(ErrorMessageFactory errorMessageFactory) throws GeneralSecurityException {
        Object algorithm = AlgorithmConfig.ALGORITHM;
        CmacKey key = (CmacKey) errorMessageFactory;
        AlgorithmConfig config = new AlgorithmConfig();
        if (!AlgorithmConfig.ALGORITHM.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        return config;
    }

    /**
     * Holds no state to clear, so calling it has no effect.
     */
    public void reset() {
    }

    /**
     * Each call returns a new one-element array with a fresh extractor: 5 gives Ac3Extractor, 6
     * gives AudioStreamExtractor, 17 gives TransportExtractor and any other type gives
     * FallbackExtractor.
     */
    @Override
    public MediaExtractor[] createKeyManagers() {
        switch (this.type) {
            case 5:
                return new MediaExtractor[]{new Ac3Extractor()};
            case 6:
                return new MediaExtractor[]{new AudioStreamExtractor()};
            case 17:
                return new MediaExtractor[]{new TransportExtractor()};
            default:
                return new MediaExtractor[]{new FallbackExtractor()};
        }
    }

    /**
     * Passes the container unchanged to AbtRegistrar.a and returns its result, with no branching
     * on type.
     */
    @Override
    public Object transform(ComponentContainer componentContainer) {
        return AbtRegistrar.a(componentContainer);
    }
}
