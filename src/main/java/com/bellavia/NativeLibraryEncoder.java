/*
 * Encodes a native library record into an EncoderContext as three named fields, arch, libraryName
 * and buildId, in that order.
 */
package com.bellavia;

import java.io.IOException;

public final class NativeLibraryEncoder implements Encoder2 {
    public static final NativeLibraryEncoder INSTANCE = new NativeLibraryEncoder();

    /**
     * The field descriptors are created once and shared by every encode call.
     */
    public static final FieldDescriptor ARCH_KEY = FieldDescriptor.of("arch");
    public static final FieldDescriptor LIBRARY_NAME_KEY = FieldDescriptor.of("libraryName");
    public static final FieldDescriptor BUILD_ID_KEY = FieldDescriptor.of("buildId");

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        // Both arguments are cast without checks, so obj must be a NativeLibrary and the context
        // an EncoderContext, or a ClassCastException is thrown.
        AbstractPlaceholder3 placeholder = (AbstractPlaceholder3) obj;
        EncoderContext encoderContext = (EncoderContext) objectEncoderContext;
        NativeLibrary nativeLibrary = (NativeLibrary) placeholder;
        encoderContext.add(ARCH_KEY, nativeLibrary.arch);
        encoderContext.add(LIBRARY_NAME_KEY, nativeLibrary.libraryName);
        encoderContext.add(BUILD_ID_KEY, nativeLibrary.buildId);
    }
}
