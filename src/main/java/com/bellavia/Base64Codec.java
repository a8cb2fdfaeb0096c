/*
 * Base64 encoding and decoding through one shared static ExecutorHolder. Each call sizes a
 * ByteArrayOutputStream for the expected output and lets the holder write into it. Any exception
 * is wrapped in a CodecException that keeps the original as its cause, with code 1 for decode and
 * 2 for encode.
 */
package com.bellavia;

import java.io.ByteArrayOutputStream;

public abstract class Base64Codec {
    public static final ExecutorHolder codec = new ExecutorHolder(25);

    public static byte[] decode(String base64Str) {
        // Four characters decode to three bytes, so a 12-character input reserves 9 bytes.
        ByteArrayOutputStream byteOS = new ByteArrayOutputStream((base64Str.length() / 4) * 3);
        try {
            codec.decode(base64Str, byteOS);
            return byteOS.toByteArray();
        } catch (Exception e) {
            CodecException exception = new CodecException("unable to decode base64 string: " + e.getMessage(), 1);
            exception.underlyingCause = e;
            throw exception;
        }
    }

    public static byte[] encode(byte[] data) {
        int dataBytesCount = data.length;
        ExecutorHolder executorHolder = codec;
        // Every started group of three bytes takes four characters, so 5 bytes reserve ((5 + 2) /
        // 3) * 4 = 8.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream((((dataBytesCount + 2) / 3) * 4));
        try {
            executorHolder.encode(data, dataBytesCount, outputStream);

            return outputStream.toByteArray();
        } catch (Exception e) {
            throw new CodecException(2, e, "exception encoding base64 string: " + e.getMessage());
        }
    }
}
