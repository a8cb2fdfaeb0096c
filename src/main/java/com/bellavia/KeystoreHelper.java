/*
 * Creates and checks AES keys in the Android Keystore. Every alias comes from KeyUris.toAlias.
 * createKeyIfAbsent checks for the key and generates it under a process-wide lock. createCipher
 * returns a cipher only after a random message survives an encrypt and decrypt round trip.
 * containsKey retries once, with a fresh keystore, when the lookup throws NullPointerException.
 */
package com.bellavia;

import android.security.keystore.KeyGenParameterSpec;

import com.fullstory.FS;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

public final class KeystoreHelper {
    public static final Object LOCK = new Object();
    public KeyStore keyStore;

    public KeystoreHelper() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            this.keyStore = keyStore;
        } catch (GeneralSecurityException | IOException e) {
            // Load or lookup failures become an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static void generateKey(String str) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        String alias = KeyUris.toAlias(str);
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 is encrypt plus decrypt (1 | 2). The key is 256-bit for GCM with no padding.
        keyGenerator.init(new KeyGenParameterSpec.Builder(alias, 3).setKeySize(256).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
        keyGenerator.generateKey();
    }

    public static boolean createKeyIfAbsent(String str) throws GeneralSecurityException {
        try {
            KeystoreHelper keystoreHelper = new KeystoreHelper();
            // The static lock makes check-then-generate atomic across all helper instances in the
            // process; without it, two callers could both see no key and both generate one.
            // Returns true only when a key was generated here.
            synchronized (LOCK) {
                if (keystoreHelper.containsKey(str)) {
                    return false;
                }
                generateKey(str);
            }
            return true;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged rather than wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public final synchronized KeystoreCipher createCipher(String str) throws GeneralSecurityException {
        KeystoreCipher cipher = new KeystoreCipher(KeyUris.toAlias(str), this.keyStore);
        byte[] bytes = new byte[0];
        // Ten random bytes and empty AAD. The cipher is returned only if decrypting gives back the
        // same bytes; any mismatch throws KeyStoreException.
        byte[] message = RandomBytes.generate(10);
        byte[] ciphertext = cipher.encrypt(message, bytes);
        if (Arrays.equals(message, cipher.decrypt(ciphertext, bytes))) {
            return cipher;
        }
        throw new KeyStoreException("cannot use Android Keystore: encryption/decryption of non-empty message and empty aad returns an incorrect result");
    }

    public final synchronized boolean containsKey(String str) throws GeneralSecurityException {
        String alias = KeyUris.toAlias(str);
        try {
            return this.keyStore.containsAlias(alias);
        } catch (NullPointerException unused) {
            FS.log_w("o90", "Keystore is temporarily unavailable, wait, reinitialize Keystore and try again.");
            try {
                // Waits a random 0 to 39 ms (for example, 0.5 gives 20 ms); an interrupt only
                // shortens the wait.
                long j = (long) (Math.random() * 40.0d);
                try {
                    Thread.sleep(j);
                } catch (InterruptedException unused2) {
                }
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The field is replaced before load. An IOException from load becomes a
                // GeneralSecurityException, and a second NullPointerException on the retry
                // propagates.
                this.keyStore = keyStore;
                keyStore.load(null);
            } catch (IOException e) {
                throw new GeneralSecurityException(e);
            }
            return this.keyStore.containsAlias(alias);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
