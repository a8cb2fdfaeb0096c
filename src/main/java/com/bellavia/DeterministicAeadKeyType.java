/*
 * Maps each deterministic AEAD key type to a Tink key template by name. getKeyTemplate looks the
 * name up with KeyTemplates.get, which throws GeneralSecurityException when no template is
 * registered under that name.
 */
package com.bellavia;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import java.security.GeneralSecurityException;

public enum DeterministicAeadKeyType {
    AES256_SIV("AES256_SIV");

    private final String mDeterministicAeadKeyTemplateName;

    DeterministicAeadKeyType(String templateName) {
        this.mDeterministicAeadKeyTemplateName = templateName;
    }

    public KeyTemplate getKeyTemplate() throws GeneralSecurityException {
        return KeyTemplates.get(this.mDeterministicAeadKeyTemplateName);
    }
}
