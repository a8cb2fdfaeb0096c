/*
 * Writes a file payload into an encoder context as two named fields, filename then contents; a
 * single shared instance holds no state between calls.
 */
package com.bellavia;

import java.io.IOException;

public final class LogFileEncoder implements Encoder2 {

    public static final LogFileEncoder INSTANCE = new LogFileEncoder();
    public static final FieldDescriptor FILENAME_KEY = FieldDescriptor.ofName("filename");
    public static final FieldDescriptor CONTENTS_KEY = FieldDescriptor.ofName("contents");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts throw ClassCastException unless given a FilePayload and an EncoderContext.
        FilePayload file = (FilePayload) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.add(FILENAME_KEY, file.filename);
        context.add(CONTENTS_KEY, file.contents);
    }
}
