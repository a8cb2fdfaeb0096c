/*
 * Singleton encoder that writes a thread record's name, importance and frames, in that order,
 * under fixed field names. The value must be a ThreadDataValue and the context an EncoderContext,
 * because both are cast without checks.
 */
package com.bellavia;

import java.io.IOException;

public final class ThreadEncoder implements Encoder2 {
    public static final ThreadEncoder INSTANCE = new ThreadEncoder();
    public static final FieldDescriptor nameKey = FieldDescriptor.ofName("name");
    public static final FieldDescriptor importanceKey = FieldDescriptor.ofName("importance");
    public static final FieldDescriptor framesKey = FieldDescriptor.ofName("frames");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ThreadData threadData = (ThreadData) value;
        EncoderContext encoderContext = (EncoderContext) context;
        ThreadDataValue thread = (ThreadDataValue) threadData;
        String name = thread.name;
        encoderContext.add(nameKey, name);
        // Importance is written with addInt as a plain int field.
        encoderContext.addInt(importanceKey, thread.importance);
        encoderContext.add(framesKey, thread.frames);
    }
}
