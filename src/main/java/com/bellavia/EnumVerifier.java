/*
 * Checks whether an int is a defined number of one of four Tink protocol-buffer enums, chosen by
 * the type code each instance is built with. The four static instances use codes 0 to 3. accept
 * dispatches on that code and asks the enum's forNumber lookup, which returns null for an unknown
 * number.
 */
package com.bellavia;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

public final class EnumVerifier implements IntPredicate {
    public static final EnumVerifier HASH_ALGORITHM_VERIFIER;
    public static final EnumVerifier KEY_DATA_VERIFIER;
    public static final EnumVerifier KEY_STATUS_VERIFIER;
    public static final EnumVerifier TORTILLA_TYPE_VERIFIER;
    public final int type;

    public EnumVerifier(int type) {
        this.type = type;
    }

    static {
        HASH_ALGORITHM_VERIFIER = new EnumVerifier(0);
        KEY_DATA_VERIFIER = new EnumVerifier(1);
        KEY_STATUS_VERIFIER = new EnumVerifier(2);
        TORTILLA_TYPE_VERIFIER = new EnumVerifier(3);
    }

    @Override
    public final boolean accept(int value) {
        switch (this.type) {
            case 0:
                return HashType.forNumber(value) != null;
            case 1:
                return KeyData.KeyMaterialType.forNumber(value) != null;
            case 2:
                return KeyStatusType.forNumber(value) != null;
            // Code 3 and any other code end up here.
            default:
                return OutputPrefixType.forNumber(value) != null;
        }
    }
}
