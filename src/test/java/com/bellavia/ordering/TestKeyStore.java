/*
 * Registers a JCA provider named "AndroidKeyStore" that offers a key store and an AES key
 * generator, both backed by one static in-memory map from alias to key. A key made by the
 * generator after init with a KeyGenParameterSpec is put in that map under the spec's alias, so
 * the key store's engineGetKey can return it later. Call install before anything asks for the
 * provider by name. Keys last for the whole process, and only engineDeleteEntry removes one.
 */
package com.bellavia.ordering;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's Android keystore, which Robolectric lacks: a JCA provider named
 * "AndroidKeyStore" whose key store keeps keys in memory and whose AES key generator makes a key
 * for a KeyGenParameterSpec and keeps it under the spec's alias (what the app's encrypted
 * preferences ask of it).
 */
public final class TestKeyStore extends Provider {

    /**
     * The map is shared by the key store and the generator. As a ConcurrentHashMap it rejects null
     * aliases and keys with a NullPointerException.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private TestKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the Android keystore");
        // JCA creates these classes reflectively from their names. getName gives the binary name
        // with "$", which class loading needs, and the nested classes stay public with no-argument
        // constructors for the same reason.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Installs the provider once per process. */
    public static void install() {
        // This check lets every test class call install in its @BeforeClass without registering a
        // second copy. addProvider puts the new provider last in the preference order.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new TestKeyStore());
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * No creation time is kept, so each call returns the current time for any stored alias.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        /**
         * The password and chain are ignored, and an existing key under the alias is replaced.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
        /**
         * Loading does nothing, but JCA still requires KeyStore.load to be called before the store
         * is used.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * The default of 256 bits gives a 32-byte key when no size is set.
         */
        private int bits = 256;

        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keySize, SecureRandom random) { bits = keySize; }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any spec other than KeyGenParameterSpec fails here with a ClassCastException.
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            // A size that is zero or negative means none was set, so the earlier bits value is
            // kept.
            if (spec.getKeySize() > 0) {
                bits = spec.getKeySize();
            }
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The bit count is turned into bytes with integer division, for example 128 bits gives
            // 16 bytes.
            byte[] bytes = new byte[bits / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // After size-only init the alias is null, so the key is returned but not stored. An
            // alias set by an earlier init stays, and each new key replaces the stored one.
            if (alias != null) {
                KEYS.put(alias, key);
            }
            return key;
        }
    }
}
