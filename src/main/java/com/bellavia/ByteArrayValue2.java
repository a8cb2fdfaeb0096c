/*
 * Wraps a byte array as a ValueBase whose size, written form, equality and hash all follow the
 * array's contents rather than its identity.
 */
package com.bellavia;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayValue2
extends ValueBase {
    public final byte[] data;

    public ByteArrayValue2(byte[] data) {
        this.data = data;
    }

    @Override
    public final int computeSize(boolean explicit) {
        return ValueWriter.sizeOfBytes(this.data.length, explicit);
    }

    @Override
    public final void writeTo(ValueWriter valueWriter, boolean explicit) throws IOException {
        // The constant 21 goes with every write, while computeSize uses only the array length and
        // the explicit flag, so the two must stay in step.
        valueWriter.writeBytes(21, explicit, this.data);
    }

    @Override
    public final boolean equalsValue(ValueBase valueBase) {
        if (!(valueBase instanceof ByteArrayValue2)) {
            return false;
        }
        ByteArrayValue2 byteArrayValue2 = (ByteArrayValue2)valueBase;
        // Compares element by element, so two distinct arrays holding the same bytes count as
        // equal, and a null array matches only another null.
        return Arrays.equals(this.data, byteArrayValue2.data);
    }

    @Override
    public final boolean hasPresence() {
        return false;
    }

    @Override
    public final int hashCode() {
        return ViewModelScopes.hashBytes(this.data);
    }
}
