/*
 * Wraps a raw AES key for GCM use after the BoringCrypto requirement and the key length have been
 * checked, and builds algorithm parameters for an IV. The constructor sets keySpec and valid only
 * after both checks. createParameterSpec is static and needs no instance.
 */
package com.bellavia;

import android.os.Build;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmCipher {
    public static final FipsStatus boringCryptoRequirement = FipsStatus.ALGORITHM_REQUIRES_BORINGCRYPTO;
    public static final ThreadLocalHolder defaultVariant = new ThreadLocalHolder(11);
    public final SecretKeySpec keySpec;
    public final boolean valid;

    public AesGcmCipher(byte[] key) throws GeneralSecurityException {
        if (!boringCryptoRequirement.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
        }
        KeyValidators.validateAesKeySize(key.length);
        this.keySpec = new SecretKeySpec(key, "AES");
        this.valid = true;
    }

    public static AlgorithmParameterSpec createParameterSpec(byte[] iv) {
        int length = iv.length;
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            int platformFlags = PlatformUtil.flags;
            Integer apiLevel;
            if (!Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                apiLevel = null;
            } else {
                apiLevel = Build.VERSION.SDK_INT;
            }
            // Old Android releases only accept an IvParameterSpec here
            if ((apiLevel != null ? apiLevel.intValue() : -1) <= 19) {
                return new IvParameterSpec(iv, 0, length);
            }
        }
        // Reached on any non-Android VM and on Android above level 19. The tag length is 128 bits
        // and the whole IV is used. For a 12-byte IV, level 21 gets a GCMParameterSpec over bytes
        // 0 to 11, while level 19 gets an IvParameterSpec over the same bytes.
        return new GCMParameterSpec(128, iv, 0, length);
    }


}
