/*
 * Wraps an ASN.1 value under a tag of class 64, 128 or 192 and encodes it in one of three modes
 * chosen by encodingType. Mode 0 writes an explicit wrapper with indefinite length and
 * end-of-contents bytes. Mode 1 canonicalizes the inner value and writes through toDerWriter. Any
 * other mode normalizes it and writes through toDlWriter. getEncodedSize and writeTo must pick the
 * same inner value and length layout for each mode, so a change to one needs the same change to
 * the other. Form 1 or 3 means explicit: the inner value keeps its own tag inside the wrapper;
 * otherwise the outer tag replaces it.
 */
package com.bellavia;

import java.io.IOException;
import java.util.Arrays;

public final class Asn1TaggedObject extends EncodedValue implements Asn1Encodable {
    /**
     * Only forms 1 and 3 count as explicit; the boolean constructor stores 1 or 2.
     */
    public final int form;
    public final int tagClass;
    public final int tagNumber;
    public final Asn1Value obj;
    /**
     * The four-argument constructor leaves this at 0; canonicalize and normalize build copies with
     * 1 or 2 rather than changing it in place.
     */
    public int encodingType;

    public Asn1TaggedObject(int form, int tagClass, int tagNumber, Asn1Value obj) {
        if (null == obj) {
            throw new NullPointerException("'obj' cannot be null");
        }
        // A class is accepted only if it is nonzero and has no bits outside 0xC0: 128 passes
        // because 128 & 192 is 128, 0 is rejected outright, and 32 fails because 32 & 192 is 0.
        if (tagClass != 0 && (tagClass & 192) == tagClass) {
            this.form   = form;
            this.tagClass  = tagClass;
            this.tagNumber = tagNumber;
            this.obj        = obj;
        }
        else {
            throw new IllegalArgumentException(FormatUtil.prefixed(tagClass, "invalid tag class: "));
        }
    }

    public Asn1TaggedObject(int form, int tagClass, int tagNumber, Asn1Value obj, int encodingType) {
        this(form, tagClass, tagNumber, obj);
        this.encodingType = encodingType;
    }

    public Asn1TaggedObject(boolean explicit, int tagNumber, Asn1Value obj, int encodingType) {
        // 128 is the context-specific tag class
        this(explicit ? 1 : 2, 128, tagNumber, obj);
        this.encodingType = encodingType;
    }

    @Override 
    public final EncodedValue asPrimitive() {
        return this;
    }

    @Override 
    public final int getEncodedSize(boolean withTag) {
        switch (this.encodingType) {
            case 0 : {
                EncodedValue actualValue = this.obj.toPrimitive();
                
                boolean explicit = this.isExplicit();
                // An explicit wrapper measures the inner value with its own tag; an implicit one
                // measures it without, since the outer identifier stands in its place.
                int contentsLength = actualValue.getEncodedSize(explicit);
                // indefinite length: one length byte plus two end-of-contents bytes
                return (explicit ? contentsLength + 3 : contentsLength) + (withTag ? Asn1Writer.identifierLength(this.tagNumber) : 0);
            }
            case 1 : {
                EncodedValue actualValue = this.obj.toPrimitive().canonicalize();
                
                boolean explicit = this.isExplicit();
                int contentsLength = actualValue.getEncodedSize(explicit);
                // Example: an explicit wrapper over a 10-byte inner encoding takes 10 plus
                // lengthFieldSize(10), plus identifierLength(tagNumber) when withTag is set.
                return (explicit ? contentsLength + Asn1Writer.lengthFieldSize(contentsLength) : contentsLength) + (withTag ? Asn1Writer.identifierLength(this.tagNumber) : 0);
            }
            default : {
                // This must normalize exactly as writeTo's default branch does, so the measured
                // size matches the written bytes.
                EncodedValue actualValue = this.obj.toPrimitive().normalize();
                
                boolean explicit = this.isExplicit();
                int contentsLength = actualValue.getEncodedSize(explicit);
                return (explicit ? contentsLength + Asn1Writer.lengthFieldSize(contentsLength) : contentsLength) + (withTag ? Asn1Writer.identifierLength(this.tagNumber) : 0);
            }
        }
    }

    @Override 
    public final void writeTo(Asn1Writer cout, boolean withTag) throws IOException {
        switch (this.encodingType) {
            case 0 : {
                EncodedValue actualValue = this.obj.toPrimitive();
                
                boolean explicit = this.isExplicit();
                if (withTag) {
                    int tagEncoding = this.tagClass;
                    // The 0x20 bit is set for every explicit wrapper, and for an implicit one only
                    // when the inner value's isCanonicalForm returns true.
                    if (explicit || actualValue.isCanonicalForm()) {
                        tagEncoding |= 0x20;
                    }
                    cout.writeIdentifier(tagEncoding, this.tagNumber);
                }
                
                if (explicit) {
                    cout.writeByte(128); // BER indefinite-length
                    // The inner value writes its own tag here because explicit wrapping keeps it.
                    actualValue.writeTo(cout, true);
                    cout.writeByte(0); // BER end-of-contents marker
                    cout.writeByte(0); // BER end-of-contents marker
                }
                else {
                    actualValue.writeTo(cout, false);
                }
                return;
            }
            case 1 : {
                EncodedValue actualValue = this.obj.toPrimitive().canonicalize();
                
                boolean explicit = this.isExplicit();
                int tagEncoding = this.tagClass;
                if (withTag) {
                    if (explicit || actualValue.isCanonicalForm()) {
                        tagEncoding |= 0x20;
                    }
                    cout.writeIdentifier(tagEncoding, this.tagNumber);
                }
                
                if (explicit) {
                    // The length written is the inner value's full size with its tag, which equals
                    // contentsLength in getEncodedSize's matching branch.
                    cout.writeLength(actualValue.getEncodedSize(true));
                }
                
                // In implicit mode the inner value is written without its tag, right after the
                // outer identifier, and this object writes no length of its own.
                actualValue.writeTo(cout.toDerWriter(), explicit);
                return;
            }
            default : {
                EncodedValue actualValue = this.obj.toPrimitive().normalize();
                
                boolean explicit = this.isExplicit();
                int tagEncoding = this.tagClass;
                if (withTag) {
                    if (explicit || actualValue.isCanonicalForm()) {
                        tagEncoding |= 0x20;
                    }
                    cout.writeIdentifier(tagEncoding, this.tagNumber);
                }
                
                if (explicit) {
                    cout.writeLength(actualValue.getEncodedSize(true));
                }
                
                actualValue.writeTo(cout.toDlWriter(), explicit);
                return;
            }
        }
    }

    @Override 
    public final boolean isSameValue(EncodedValue value) {
        if (value instanceof Asn1TaggedObject) {
            Asn1TaggedObject taggedObj = (Asn1TaggedObject) value;
            
            // Tag number and class must match exactly before anything else is compared.
            if (this.tagNumber != taggedObj.tagNumber || this.tagClass != taggedObj.tagClass) {
                return false;
            }
            
            // Forms 1 and 3 differ but are both explicit, so such a pair passes this check.
            if (this.form != taggedObj.form && this.isExplicit() != taggedObj.isExplicit()) {
                return false;
            }
            
            EncodedValue bp = this.obj.toPrimitive();
            EncodedValue bq = taggedObj.obj.toPrimitive();
            
            // The same inner primitive instance needs no further comparison.
            if (bp == bq) {
                return true;
            }
            
            if (!this.isExplicit()) {
                try {
                    // Implicit objects are compared by their complete encodings, tag included; an
                    // encoding failure counts as not equal.
                    return Arrays.equals(this.toBytes(), value.toBytes());
                }
                catch (IOException e) {
                    return false;
                }
            }
            
            // Explicit objects defer to the inner values' own comparison.
            return bp.isSameValue(bq);
        }
        return false;
    }

    @Override
    public final boolean isCanonicalForm() {
        switch (this.encodingType) {
            case 0 :
                // An explicit wrapper always reports true; an implicit one reports whatever its
                // inner value reports, after that value is prepared the same way as in writeTo.
                return this.isExplicit() || this.obj.toPrimitive().isCanonicalForm();
            case 1 :
                return this.isExplicit() || this.obj.toPrimitive().canonicalize().isCanonicalForm();
            default :
                return this.isExplicit() || this.obj.toPrimitive().normalize().isCanonicalForm();
        }
    }

    @Override 
    public final int hashCode() {
        // Example: tagClass 128 and tagNumber 2 give 1013632 ^ 2 = 1013634; explicit objects then
        // XOR in 0x0F and implicit ones 0xF0, before the inner hash is mixed in.
        return this.tagClass * 7919 
            ^ this.tagNumber 
            ^ (this.isExplicit() ? 0x0F : 0xF0) 
            ^ this.obj.toPrimitive().hashCode();
    }

    @Override 
    public EncodedValue canonicalize() {
        switch (this.encodingType) {
            case 1 : 
                return this;
            default : 
                // The copy shares the same inner obj and keeps form, class and number; only the
                // mode changes.
                return new Asn1TaggedObject(this.form, this.tagClass, this.tagNumber, this.obj, 1);
        }
    }

    @Override 
    public EncodedValue normalize() {
        switch (this.encodingType) {
            // Mode 1 already counts as normalized, so only mode 0 gets a new mode-2 copy.
            case 1 : 
            case 2 : 
                return this;
            default : 
                return new Asn1TaggedObject(this.form, this.tagClass, this.tagNumber, this.obj, 2);
        }
    }
    
    public final boolean isExplicit() {
        return this.form == 1 || this.form == 3;
    }

    @Override 
    public final String toString() {
        // Prints the tag text followed directly by the inner value's own string.
        return Asn1TagNames.tagText(this.tagClass, this.tagNumber) + this.obj;
    }
}
