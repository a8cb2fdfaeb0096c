/*
 * Deserializes a java.util.concurrent.atomic.AtomicReference by delegating the inner value to
 * valueDeserializer, through typeDeserializer when content is polymorphic. c resolves the inner
 * deserializers for a property and returns a copy only when either of them changed, so e, f and g
 * expect it to have run first. e builds a fresh reference, unless valueInstantiator is set, in
 * which case it fills the instantiator's result through f. f updates an existing reference in
 * place, merging into its current value when the inner deserializer's q does not report FALSE.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceDeserializer extends xae implements ml3 {
    public final gvf valueInstantiator;
    public final iu7 type;
    public final ix7 valueDeserializer;
    public final mef typeDeserializer;

    public AtomicReferenceDeserializer(iu7 type, ix7 valueDeser, mef typeDeserializer, gvf valueInstantiator) {
        super(type);
        this.valueInstantiator = valueInstantiator;
        this.type = type;
        this.valueDeserializer = valueDeser;
        this.typeDeserializer = typeDeserializer;
    }

    @Override
    public final Object a(j74 ctxt) {
        // Always a new AtomicReference around whatever the inner deserializer's a returns.
        return new AtomicReference<>(this.valueDeserializer.a(ctxt));
    }

    @Override
    public final Object b(j74 ctxt) {
        return null;
    }

    @Override
    public final ix7 c(j74 ctxt, jg1 property) {
        iu7 type = this.type;
        ix7 deserializer;
        // With no inner deserializer yet, one is looked up for the content type M0 of type;
        // otherwise the existing one is contextualized for the property through x0.
        if (this.valueDeserializer == null) {
            deserializer = ctxt.m0(type.M0(), property);
        } else {
            deserializer = ctxt.x0(this.valueDeserializer, property, type.M0());
        }
        mef typeDeserializer = this.typeDeserializer;
        if (typeDeserializer != null) {
            typeDeserializer = typeDeserializer.f(property);
        }
        // Identity comparison: if both resolve to the same objects, this instance is reused
        // instead of copied.
        if (deserializer == this.valueDeserializer && typeDeserializer == this.typeDeserializer) {
            return this;
        }
        return new AtomicReferenceDeserializer(type, deserializer, typeDeserializer, this.valueInstantiator);
    }

    @Override
    public final Object e(p08 p, j74 ctxt) {
        gvf valueInstantiator = this.valueInstantiator;
        if (valueInstantiator != null) {
            // The instantiator's v(ctxt) result becomes the target reference that f fills.
            return f(p, ctxt, valueInstantiator.v(ctxt));
        }
        ix7 valueDeserializer = this.valueDeserializer;
        mef typeDeserializer = this.typeDeserializer;
        Object value = typeDeserializer == null ? valueDeserializer.e(p, ctxt) : valueDeserializer.g(p, ctxt, typeDeserializer);
        return new AtomicReference(value);
    }

    @Override
    public final Object f(p08 p, j74 ctxt, Object existing) {
        Object value;
        mj4 config = ctxt.V;
        ix7 valueDeserializer = this.valueDeserializer;
        // A fresh inner value replaces the old content when the inner q reports FALSE or a type
        // deserializer is present.
        if (valueDeserializer.q(config).equals(Boolean.FALSE) || this.typeDeserializer != null) {
            mef typeDeserializer = this.typeDeserializer;
            value = typeDeserializer == null ? valueDeserializer.e(p, ctxt) : valueDeserializer.g(p, ctxt, typeDeserializer);
        } else {
            Object current = ((AtomicReference) existing).get();
            // An empty existing reference gets a freshly read value in a new AtomicReference, so
            // existing itself is left untouched on this path.
            if (current == null) {
                mef typeDeserializer = this.typeDeserializer;
                value = typeDeserializer == null ? valueDeserializer.e(p, ctxt) : valueDeserializer.g(p, ctxt, typeDeserializer);
                return new AtomicReference(value);
            }
            // Otherwise the inner deserializer merges the stream into the current value through
            // its own f, and the result is set back into existing.
            value = valueDeserializer.f(p, ctxt, current);
        }
        ((AtomicReference) existing).set(value);
        return (AtomicReference) existing;
    }

    @Override
    public final Object g(p08 p, j74 ctxt, mef typeDeserializer) {
        // A null token yields a reference around the inner a result without involving any type
        // deserializer.
        if (p.L0(m28.VALUE_NULL)) {
            return new AtomicReference<>(this.valueDeserializer.a(ctxt));
        }
        mef elementTypeDeserializer = this.typeDeserializer;
        // Without a content type deserializer, the passed typeDeserializer is ignored and e reads
        // the value; otherwise the content's own type deserializer reads it through b.
        if (elementTypeDeserializer == null) {
            return e(p, ctxt);
        }
        Object value = elementTypeDeserializer.b(p, ctxt);
        return new AtomicReference(value);
    }

    @Override
    public final gvf g0() {
        return this.valueInstantiator;
    }

    @Override
    public final iu7 h0() {
        return this.type;
    }

    @Override
    public final u5 j() {
        return u5.DYNAMIC;
    }

    @Override
    public final Object k(j74 context) {
        return new AtomicReference<>(this.valueDeserializer.a(context));
    }

    @Override
    public final wx8 p() {
        ix7 deserializer = this.valueDeserializer;
        // Delegates to the inner deserializer, or null while none is resolved.
        return deserializer != null ? deserializer.p() : null;
    }

    @Override
    public final Boolean q(mj4 context) {
        // Always TRUE for the reference itself, independent of the inner q that f checks.
        return Boolean.TRUE;
    }
}
