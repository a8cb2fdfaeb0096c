package com.bellavia

import java.io.IOException

/**
 * The field-writing role that stood in ByteCodec: none of ByteCodec's subclasses implements it, so
 * it stands apart here.
 */
public abstract class FieldEncoder {
    public abstract fun wireType(): Int
    public abstract fun fieldNumber(): Int
    public abstract fun tagOf(): Int
    public abstract fun sizeOfField(): Int
    public abstract fun encodedLength(): Int

    @Throws(IOException::class)
    public abstract fun writeRepeatedRange(ci: CodedOutput, from: Int, to: Int)

    @Throws(IOException::class)
    public abstract fun writeRepeated(ci: CodedOutput)

    @Throws(IOException::class)
    public abstract fun writeRange(ci: CodedOutput, from: Int, to: Int)

    @Throws(IOException::class)
    public abstract fun writeTo(ci: CodedOutput)

    public open fun onBeforeWrite(ci: CodedOutput) {}
}
