package com.bellavia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class EncodedValue implements AnnotationValue {
    @Override
    public final EncodedValue toEncodedValue() {
        return this;
    }

    public abstract boolean isCanonicalForm();

    /**
     * Compares the data of this value with another value.
     * @param other the value to compare to.
     * @return true if they have same data, otherwise false.
     */
    public abstract boolean isSameValue(EncodedValue other);

    /**
     * Must agree with isSameValue, because equals delegates to it.
     */
    @Override
    public abstract int hashCode();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AnnotationValue)) {
            return false;
        }

        return isSameValue(((AnnotationValue) obj).toEncodedValue());
    }

    /**
     * Returns the encoded bytes of this value.
     *
     * @return The byte array representation of this value
     * @throws IOException  if this value could not be converted to byte array
     */
    public final byte[] toBytes() throws IOException {
        var output = new ByteArrayOutputStream();
        var writer = new EncodingOutputStream(output, 3);
        // Bytes are always produced in canonical form.
        writeTo(writer, true);
        return output.toByteArray();
    }

    /**
     * Writes a value to the given stream
     *
     * @param writer The writer to write to
     * @throws IOException if the data could not be written to the stream
     */
    public abstract void writeTo(EncodingOutputStream writer,boolean isCanonicalForm) throws IOException;

    public abstract int getEncodedSize(boolean includeType);

    /**
     * By default a value is already canonical and normalized, so both return it unchanged.
     */
    public EncodedValue canonicalize() {
        return this;
    }

    public EncodedValue normalize() {
        return this;
    }
}
