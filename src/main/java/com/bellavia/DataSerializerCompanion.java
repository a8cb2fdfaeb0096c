package com.bellavia;

public final class DataSerializerCompanion {
    public final z48 serializer() {
        return ReOrderMealSerializer.INSTANCE;
    }
}
