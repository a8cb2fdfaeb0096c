/*
 * Wraps an ASN.1 value so it can be read through ValueSource and cloned through the inherited copy
 * method.
 */
package com.bellavia;

public final class CloneableAsn1Wrapper extends Asn1ValueWrapper implements ValueSource {
    @Override
    public final Asn1Value getContents() {
        return this.value;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }

    public CloneableAsn1Wrapper(Asn1Value value) {
        super(value);
    }
}
