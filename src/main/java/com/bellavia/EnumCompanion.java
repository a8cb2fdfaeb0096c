/*
 * Returns the serializer that the CardImagePosition enum's companion provides, fetched afresh on
 * each call.
 */
package com.bellavia;

import kotlinx.serialization.KSerializer;
import com.bellavia.data.enums.CardImagePosition;

public final class EnumCompanion {
    public final KSerializer serializer() {
        return CardImagePosition.Companion.serializer();
    }
}
