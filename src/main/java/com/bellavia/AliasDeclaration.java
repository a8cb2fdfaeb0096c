/*
 * Anchored spec whose event type is always Alias; the anchor, key and value go straight to the
 * superclass.
 */
package com.bellavia;

public final class AliasDeclaration extends AnchoredSpec {
    public AliasDeclaration(String anchor, KeyValue key, KeyValue value) {
        super(anchor, key, value);
    }

    @Override
    public final YamlEventType getType() {
        return YamlEventType.Alias;
    }
}
