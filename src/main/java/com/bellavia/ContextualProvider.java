/*
 * zv7 subtype built from JSON settings and a ka5 source, adding only a constructor.
 */
package com.bellavia;

public final class ContextualProvider extends zv7 {
    public ContextualProvider(JsonSettings jsonSettings, ka5 source) {
        super(jsonSettings, source);
    }
}
