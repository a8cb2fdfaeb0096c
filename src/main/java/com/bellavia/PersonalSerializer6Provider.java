package com.bellavia;

public final class PersonalSerializer6Provider {
    /**
     * Returns the shared PersonalSerializer instance on every call; it never builds a new one.
     */
    public final KSerializer2 serializer() {
        return PersonalSerializer.INSTANCE;
    }
}
