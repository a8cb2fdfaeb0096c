/*
 * Encoder that writes a ThrowableInfo into an EncoderContext as five named fields: type, reason,
 * frames, causedBy and overflowCount. It keeps no state, is exposed as a shared INSTANCE, and
 * builds its field descriptors once as constants.
 */
package com.bellavia;

import java.io.IOException;

public final class CrashEventEncoder implements Encoder2 {
    public static final CrashEventEncoder INSTANCE = new CrashEventEncoder();
    public static final FieldDescriptor TYPE_KEY = FieldDescriptor.ofName("type");
    public static final FieldDescriptor REASON_KEY = FieldDescriptor.ofName("reason");
    public static final FieldDescriptor FRAMES_KEY = FieldDescriptor.ofName("frames");
    public static final FieldDescriptor CAUSED_BY_KEY = FieldDescriptor.ofName("causedBy");
    public static final FieldDescriptor OVERFLOW_COUNT_KEY = FieldDescriptor.ofName("overflowCount");

    @Override // com.bellavia.Encoder2
    public void encode(Object obj, Object obj2) throws IOException {
        ThrowableInfo throwableInfo = (ThrowableInfo) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        // The ThrowableInfo is further cast to ThrowableInfoData to reach its fields, so any other
        // implementation makes encode throw ClassCastException.
        ThrowableInfoData throwableInfoData = (ThrowableInfoData) throwableInfo;
        encoderContext.add(TYPE_KEY, throwableInfoData.type);
        encoderContext.add(REASON_KEY, throwableInfoData.reason);
        encoderContext.add(FRAMES_KEY, throwableInfoData.frames);
        encoderContext.add(CAUSED_BY_KEY, throwableInfoData.causedBy);
        // overflowCount alone goes through addInt rather than add.
        encoderContext.addInt(OVERFLOW_COUNT_KEY, throwableInfoData.overflowCount);
    }
}
