/*
 * Mutable holder of public option fields: three flags, untyped maps and lists, a nullable amount,
 * and a consent store that is fixed at construction.
 */
package com.bellavia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CardOptions {
    public boolean enabled;
    public boolean required;
    public boolean overridden;
    public HashMap values;
    public HashMap extras;
    public Map attributes;
    public HashMap metadata;
    public List items;
    public List tags;
    public Double amount;
    public final LibraryConsentStore store;

    public CardOptions(LibraryConsentStore consentStore) {
        this.store = consentStore;
    }
}
