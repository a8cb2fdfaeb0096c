package com.bellavia;

/**
 * Holds a label, a description and a target, all fixed at construction.
 */
public abstract class LabeledEntry {
    public final String label;
    public final String description;
    public final LayoutBlockTarget target;

    public LabeledEntry(String label, String description, LayoutBlockTarget target) {
        this.label = label;
        this.description = description;
        this.target = target;
    }
}
