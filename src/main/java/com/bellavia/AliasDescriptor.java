/*
 * Parse event of kind Alias that carries an alias name plus the two KeyValue arguments passed to
 * ParseEvent.
 */
package com.bellavia;

public final class AliasDescriptor extends ParseEvent {
    public final String aliasName;

    @Override
    public final EventKind getKind() {
        return EventKind.Alias;
    }

    public AliasDescriptor(String aliasName, KeyValue first, KeyValue second) {
        super(first, second);
        this.aliasName = aliasName;
    }
}
