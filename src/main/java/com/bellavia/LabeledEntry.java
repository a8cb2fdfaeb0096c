/*
 * Abstract base holding a label, a description and a PaymentProviderInfo target, all set once in
 * the constructor.
 */
package com.bellavia;

public abstract class LabeledEntry {
    public final String label;
    public final String description;
    public final PaymentProviderInfo target;

    public LabeledEntry(String label, String description, PaymentProviderInfo target) {
        this.label = label;
        this.description = description;
        this.target = target;
    }
}
