package com.bellavia;

import java.security.GeneralSecurityException;

public enum DeterministicAeadKeyType {
    AES256_SIV("AES256_SIV");

    private final String mDeterministicAeadKeyTemplateName;

    DeterministicAeadKeyType(String str) {
        this.mDeterministicAeadKeyTemplateName = str;
    }

    /**
     * The template is looked up by name on every call, and a failed lookup surfaces as
     * GeneralSecurityException.
     */
    public KeyTemplateSpec getKeyTemplate() throws GeneralSecurityException {
        return ActionFactory.getKeyTemplate(this.mDeterministicAeadKeyTemplateName);
    }
}
