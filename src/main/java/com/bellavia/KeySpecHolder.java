/*
 * Wraps a key alias. toString reports whether the Android KeyStore currently holds a key under
 * that alias.
 */
package com.bellavia;

import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Holds the alias of a key in the Android KeyStore.
 */
public final class KeySpecHolder {

    /**
     * The unique identifier in the Android KeyStore.
     */
    public final String keyAlias;

    public KeySpecHolder(final String keyAlias, final KeyGenParameterSpec keyGenParameterSpec) {
        this.keyAlias = keyAlias;
    }

    @Override
    public final String toString() {
        // Produces text of the form MasterKey{keyAlias=..., isKeyStoreBacked=...}.
        var sb = new StringBuilder (
        ).append(
                "MasterKey{keyAlias=").append(this.keyAlias
        ).append(
                ", isKeyStoreBacked=");
        // Stays false if the KeyStore can't be obtained, loaded or queried, because each of those
        // exceptions is caught and ignored.
        boolean aliasContained = false;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // A KeyStore must be loaded before containsAlias can be called on it.
            keyStore.load((KeyStore.LoadStoreParameter) null);
            aliasContained = keyStore.containsAlias(this.keyAlias);
        } catch (CertificateException | NoSuchAlgorithmException | IOException | KeyStoreException ignored) {
        }

        // Passes the builder, the flag and the closing "}" to ViewUtils2.appendBooleanAndGet and
        // returns its result as the string.
        return ViewUtils2.appendBooleanAndGet(sb, aliasContained, "}");
    }
}
