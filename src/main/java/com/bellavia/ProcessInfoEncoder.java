/*
 * A stateless encoder that writes one ProcessDetails into an EncoderContext as four named fields.
 * The process name is written as a value, pid and importance as numbers, and the default-process
 * flag as a boolean.
 */
package com.bellavia;

import java.io.IOException;

public final class ProcessInfoEncoder implements Encoder2 {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();

    public static final FieldDescriptor PROCESS_NAME = FieldDescriptor.ofName("processName");

    public static final FieldDescriptor PID = FieldDescriptor.ofName("pid");

    public static final FieldDescriptor IMPORTANCE = FieldDescriptor.ofName("importance");
    public static final FieldDescriptor DEFAULT_PROCESS = FieldDescriptor.ofName("defaultProcess");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts assume the caller passes a ProcessDetails and an EncoderContext; anything
        // else throws ClassCastException.
        ProcessDetails processDetails = (ProcessDetails) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addValue(PROCESS_NAME, processDetails.processName);
        encoderContext.addNumber(PID, processDetails.pid);
        encoderContext.addNumber(IMPORTANCE, processDetails.importance);
        encoderContext.addBoolean(DEFAULT_PROCESS, processDetails.defaultProcess);
    }
}
