/*
 * Gathers constructor arguments while a JSON object is read. assignParameter stores each value at
 * its creator index and counts down remaining. bufferProperty chains other properties into a
 * linked buffer. isCreatorProperty reads an object id when the name matches. deserialize supplies
 * a value for an absent creator property or reports an error through the context. The second
 * constructor fills the same fields with empty SparseArrays and sets the counters directly.
 */
package com.bellavia;

import android.util.SparseArray;

import java.util.BitSet;

public final class PropertyValueBuffer {
    public Object buffered;
    public Object idValue;
    /**
     * Number of creator parameters not yet assigned; the first constructor starts it at size.
     */
    public int remaining;
    /**
     * Bit i is set once parameter i has been assigned. It is used only below 32 parameters, where
     * each index fits one int bit.
     */
    public int assignedMask;
    public final Object parser;
    public final Object context;
    public final Object creatorProperty;
    /**
     * In the first constructor this is an Object array of size entries, indexed by creator index.
     */
    public final Cloneable values;
    /**
     * Null below 32 parameters, where assignedMask is used instead; a BitSet otherwise.
     */
    public final Cloneable assignedBits;

    public Object deserialize(DeserializationContext3 deserializationContext3) {
        try {
            DeserializationContext2 deserializationContext2 = (DeserializationContext2) this.context;
            if (deserializationContext3.getInjectableValueId() != null) {
                deserializationContext2.findInjectableValue(deserializationContext3.getInjectableValueId());
                throw null;
            }
            // A required property with no value is reported as missing, together with its name and
            // creator index.
            if (deserializationContext3.isRequired()) {
                deserializationContext2.reportBadProperty(deserializationContext3, "Missing required creator property '%s' (index %d)", deserializationContext3.propertyName.text, Integer.valueOf(deserializationContext3.getCreatorIndex()));
                throw null;
            }
            LocalizedText localizedText = deserializationContext3.propertyName;
            // With this feature on, any missing creator property is an error, not only the
            // required ones.
            if (deserializationContext2.isEnabled(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES)) {
                deserializationContext2.reportBadProperty(deserializationContext3, "Missing creator property '%s' (index %d); `DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES` enabled", localizedText.text, Integer.valueOf(deserializationContext3.getCreatorIndex()));
                throw null;
            }
            try {
                Object objB = deserializationContext3.nullProvider.getAbsentValue(deserializationContext2);
                // The null provider's absent value is tried first. The deserializer's absent value
                // is used only when that is null.
                return objB != null ? objB : deserializationContext3.getValueDeserializer().getAbsentValue(deserializationContext2);
            } catch (JsonMappingException tfe) {
                AnnotatedAttribute member = deserializationContext3.getMember();
                if (member != null) {
                    // Adds the declaring class and the property name to the exception's path, so
                    // the error names the property.
                    tfe.prependPath(member.getDeclaringClass(), localizedText.text);
                }
                throw tfe;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any throwable unchanged, checked ones included, without
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public boolean assignParameter(DeserializationContext3 deserializationContext3, Object obj) {
        // The index must be below the size given to the constructor, or the array store throws.
        int iM = deserializationContext3.getCreatorIndex();
        ((Object[]) this.values)[iM] = obj;
        BitSet bitSet = (BitSet) this.assignedBits;
        if (bitSet == null) {
            int i = this.assignedMask;
            // A repeated index leaves the mask equal, so it does not count down twice. Example:
            // mask 0b101 with index 1 becomes 0b111 and remaining drops by one, while index 2
            // leaves 0b101 unchanged.
            int i2 = (1 << iM) | i;
            if (i != i2) {
                this.assignedMask = i2;
                int i3 = this.remaining - 1;
                this.remaining = i3;
                if (i3 <= 0) {
                    // At zero remaining the buffer reports complete only if there is no object id
                    // property or its id has already been read.
                    return this.creatorProperty == null || this.idValue != null;
                }
            }
        } else if (!bitSet.get(iM)) {
            // With 32 or more parameters the count still drops, but this path returns false.
            bitSet.set(iM);
            this.remaining--;
        }
        return false;
    }

    public void bufferProperty(DeserializationContext3 deserializationContext3, Object obj) {
        // Each call puts a new node in front of the chain built so far, so the most recent
        // property comes first.
        this.buffered = new ValueAssignment((AnalyticsEvent4) this.buffered, obj, deserializationContext3, 1);
    }

    public boolean isCreatorProperty(String str) {
        CreatorProperty property = (CreatorProperty) this.creatorProperty;
        // False means there is no object id property or the name does not match it; no id is read
        // in that case.
        if (property == null || !str.equals(((LocalizedText) property.propertyName).text)) {
            return false;
        }
        // On a match the id is read from the current parser position and kept for the completion
        // check in assignParameter.
        this.idValue = ((TypeIdResolver) property.idResolver).readId((JsonParser) this.parser, (DeserializationContext2) this.context);
        return true;
    }

    public PropertyValueBuffer(JsonParser jsonParser, DeserializationContext2 deserializationContext2, int size, CreatorProperty creatorProperty) {
        this.parser = jsonParser;
        this.context = deserializationContext2;
        this.remaining = size;
        this.creatorProperty = creatorProperty;
        this.values = new Object[size];
        // An int mask holds indices 0 to 31. Larger counts need a BitSet because 1 << 32 wraps to
        // 1 in Java int arithmetic.
        if (size < 32) {
            this.assignedBits = null;
        } else {
            this.assignedBits = new BitSet();
        }
    }

    /**
     * Sets remaining and assignedMask from the arguments and puts a new empty SparseArray in each
     * of the five object fields.
     */
    public PropertyValueBuffer(int i, int i2) {
        this.remaining = i;
        this.assignedMask = i2;
        this.parser = new SparseArray<>();
        this.context = new SparseArray<>();
        this.creatorProperty = new SparseArray<>();
        this.values = new SparseArray<>();
        this.assignedBits = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
