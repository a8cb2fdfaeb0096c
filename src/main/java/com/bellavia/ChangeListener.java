package com.bellavia;

/**
 * Single callback that receives the SerializerProvider4 tied to the change.
 */
public interface ChangeListener {
    void onChanged(SerializerProvider4 serializerProvider4);
}
