/*
 * A navigation destination that carries one card position. Equality and hashing depend only on
 * that number, and its serialization constructor rejects input that lacks it.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.extras.ConsolidatedExtrasDestination;
import kotlinx.serialization.internal.PluginExceptionsKt;

@SerializableMarker
public final class HowExtrasWork extends ConsolidatedExtrasDestination {

    public static final SerializerHolder Companion = new SerializerHolder();
    public final int cardPosition;

    public HowExtrasWork(int cardPosition) {
        super();
        this.cardPosition = cardPosition;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HowExtrasWork)) {
            return false;
        }
        // Only cardPosition is compared, and hashCode uses only it too, so two instances with the
        // same position are interchangeable, for example as map keys.
        return this.cardPosition == ((HowExtrasWork) obj).cardPosition;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.cardPosition);
    }

    @Override // java.lang.Object
    public final String toString() {
        return ReflectionAndParcelHelpers.concatIntWithStrings(this.cardPosition, "HowExtrasWork(cardPosition=", ")");
    }

    // Deserialization constructor; fails when the required field was not read
    public HowExtrasWork(int seenMask, int cardPosition) {
        super();
        // Bit 0 of seenMask is set when cardPosition was present in the input; if it is clear, the
        // helper throws with the serializer's descriptor, and the throw null only ends the branch
        // so the final field need not be assigned.
        if (1 == (seenMask & 1)) {
            this.cardPosition = cardPosition;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, HowExtrasWorkSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
