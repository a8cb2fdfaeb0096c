package com.bellavia;

import com.bellavia.data.enums.CardImagePosition;

public final class EnumCompanion {
    public final KSerializer2 serializer() {
        // Returns the serializer held lazily on CardImagePosition instead of building one per
        // call.
        return (KSerializer2) CardImagePosition.$cachedSerializer$delegate.getValue();
    }
}
