/*
 * An immutable record for one key, holding two opaque objects, an output prefix, parameters, a key
 * id, a name and a parser.
 */
package com.bellavia;

import java.util.Arrays;

public final class KeyEntry {
    public final Object primary;
    public final Object secondary;
    public final byte[] prefix;
    public final KeyParameters parameters;
    public final TortillaType outputPrefixType;
    public final int keyId;
    public final String name;
    public final ErrorMessageFactory parser;

    public KeyEntry(
        final Object primary,
        final Object secondary,
        final byte[] prefix,
        final KeyParameters parameters,
        final TortillaType outputPrefixType,
        int keyId,
        final String name,
        final ErrorMessageFactory parser) {
        this.primary = primary;
        this.secondary = secondary;
        // The prefix is copied, so later changes to the caller's array do not reach this entry. A
        // null prefix throws NullPointerException here.
        this.prefix = Arrays.copyOf(prefix, prefix.length);
        this.parameters = parameters;
        this.outputPrefixType = outputPrefixType;
        this.keyId = keyId;
        this.name = name;
        this.parser = parser;
    }
}
