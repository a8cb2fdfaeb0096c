/*
 * Converts between bytes and Base64 text using lookup tables from Base64Tables. decode walks the
 * UTF-8 bytes of the input, taking a fast four-characters-at-a-time path while every character is
 * a digit. It drops into a per-character state machine for skippable characters, padding and
 * trailing partial groups, and malformed input raises IllegalArgumentException. encode writes four
 * alphabet bytes per three input bytes and pads the last partial group.
 */
package com.bellavia;

import java.nio.charset.Charset;

public abstract class Base64Coder {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte[] decode(String str) {
        byte[] bytes = str.getBytes(UTF8);
        int length = bytes.length;
        // Upper bound on the output size, since every four characters yield at most three bytes;
        // e.g. 8 characters give 6. Skipped characters and padding make the real count smaller,
        // which the trim at the end handles.
        int capacity = length * 3 / 4;
        byte[] output = new byte[capacity];
        int[] decodeTable = Base64Tables.DECODE_TABLE;
        int inputPos = 0;
        // state counts the digits gathered in the current group (0 to 3). State 4 means one pad
        // has been seen after two digits, and state 5 means padding is complete so only skippable
        // characters may follow. value accumulates the group's bits, six per digit.
        int state = 0;
        int value = 0;
        int outputPos = 0;
        while (true) {
            scan: {
                if (inputPos < length) {
                    if (state == 0) {
                        // Fast path: decode whole groups of four while every character is a valid digit
                        while (true) {
                            int next = inputPos + 4;
                            if (next <= length) {
                                // Any negative table entry keeps its sign bits through the shift
                                // and OR, so value is non-negative only when all four characters
                                // are digits. The 24 bits are then split into three bytes, high
                                // byte first.
                                value = decodeTable[bytes[inputPos] & 0xff] << 18 | decodeTable[bytes[inputPos + 1] & 0xff] << 12
                                        | decodeTable[bytes[inputPos + 2] & 0xff] << 6 | decodeTable[bytes[inputPos + 3] & 0xff];
                                if (value >= 0) {
                                    output[outputPos + 2] = (byte) value;
                                    output[outputPos + 1] = (byte) (value >> 8);
                                    output[outputPos] = (byte) (value >> 16);
                                    outputPos += 3;
                                    inputPos = next;
                                    continue;
                                }
                            }
                            // Reached with fewer than four characters left or a non-digit in the
                            // next group; those characters then go through the state machine one
                            // at a time.
                            if (inputPos >= length) {
                                break scan;
                            }
                            break;
                        }
                    }
                    int next = inputPos + 1;
                    // -1 marks skippable characters, -2 marks padding
                    int digit = decodeTable[bytes[inputPos] & 0xff];
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        // Once padding is complete, anything other than a
                                        // skippable character is an error.
                                        if (state == 5 && digit != -1) {
                                            break;
                                        }
                                    } else if (digit == -2) {
                                        // In state 4 a second pad completes the group and moves to
                                        // state 5; any other non-skippable character is an error.
                                        state++;
                                    } else if (digit != -1) {
                                        break;
                                    }
                                } else if (digit >= 0) {
                                    // Fourth digit of a group: the 18 accumulated bits grow to 24,
                                    // three bytes are emitted and the next group starts at state
                                    // 0.
                                    digit |= value << 6;
                                    output[outputPos + 2] = (byte) digit;
                                    output[outputPos + 1] = (byte) (digit >> 8);
                                    output[outputPos] = (byte) (digit >> 16);
                                    outputPos += 3;
                                    state = 0;
                                    value = digit;
                                } else if (digit == -2) {
                                    // A pad after three digits means the 18 bits hold two bytes
                                    // plus two spare bits, so value>>10 and value>>2 are emitted
                                    // and padding is complete.
                                    output[outputPos + 1] = (byte) (value >> 2);
                                    output[outputPos] = (byte) (value >> 10);
                                    outputPos += 2;
                                    state = 5;
                                } else if (digit != -1) {
                                    break;
                                }
                            } else if (digit < 0) {
                                if (digit == -2) {
                                    // A pad after two digits means the 12 bits hold one byte plus
                                    // four spare bits; state 4 then requires a second pad.
                                    output[outputPos] = (byte) (value >> 4);
                                    state = 4;
                                    outputPos++;
                                } else if (digit != -1) {
                                    break;
                                }
                            } else {
                                digit |= value << 6;
                                state++;
                                value = digit;
                            }
                        } else if (digit < 0) {
                            // After a single digit a pad is an error, because six bits cannot form
                            // a byte; skippable characters are passed over.
                            if (digit != -1) {
                                break;
                            }
                        } else {
                            digit |= value << 6;
                            state++;
                            value = digit;
                        }
                    } else if (digit < 0) {
                        // At the start of a group a pad is likewise an error.
                        if (digit != -1) {
                            break;
                        }
                    } else {
                        state++;
                        value = digit;
                    }
                    inputPos = next;
                    continue;
                }
            }
            // Flush the bits of an unpadded trailing group
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state == 4) {
                            break;
                        }
                    } else {
                        int next = outputPos + 1;
                        output[outputPos] = (byte) (value >> 10);
                        outputPos += 2;
                        output[next] = (byte) (value >> 2);
                    }
                } else {
                    output[outputPos] = (byte) (value >> 4);
                    outputPos++;
                }
                // The buffer is returned as is when it is exactly full; otherwise it is copied
                // into an array of the bytes written. For example, four characters ending in one
                // pad fill 2 of 3 bytes and yield a 2-byte copy.
                if (outputPos == capacity) {
                    return output;
                }
                byte[] trimmed = new byte[outputPos];
                System.arraycopy(output, 0, trimmed, 0, outputPos);
                return trimmed;
            }
            break;
        }
        throw new IllegalArgumentException("bad base-64");
    }

    public static byte[] encode(byte[] input) {
        int length = input.length;
        byte[] alphabet = Base64Tables.ENCODE_TABLE;
        // Three input bytes become four characters, and a partial group needs four more with
        // padding; e.g. 5 bytes give 4 + 4 = 8 output bytes.
        int fullSize = length / 3 * 4;
        byte[] output = new byte[length % 3 > 0 ? fullSize + 4 : fullSize];
        int inputPos = 0;
        int outputPos = 0;
        int lineCounter = -1;
        while (true) {
            int next = inputPos + 3;
            if (next > length) {
                break;
            }
            // Packs the three bytes into 24 bits; inputPos is advanced by two to read the third
            // byte, then set past the whole group.
            int high = (input[inputPos] & 0xff) << 16 | (input[inputPos + 1] & 0xff) << 8;
            inputPos += 2;
            int triple = input[inputPos] & 0xff | high;
            // Each character takes six bits, highest first, masked to 0..63 to index the alphabet.
            output[outputPos] = alphabet[triple >> 18 & 0x3f];
            output[outputPos + 1] = alphabet[triple >> 12 & 0x3f];
            output[outputPos + 2] = alphabet[triple >> 6 & 0x3f];
            output[outputPos + 3] = alphabet[triple & 0x3f];
            int afterGroup = outputPos + 4;
            if (--lineCounter == 0) {
                outputPos += 5;
                output[afterGroup] = 10;
                lineCounter = 19;
            } else {
                outputPos = afterGroup;
            }
            inputPos = next;
        }
        // One leftover byte shifted left four makes 12 bits, which become two characters followed
        // by two Base64 pad characters '='.
        if (inputPos == length - 1) {
            int bits = (input[inputPos] & 0xff) << 4;
            output[outputPos] = alphabet[bits >> 6 & 0x3f];
            int padPos = outputPos + 2;
            output[outputPos + 1] = alphabet[bits & 0x3f];
            outputPos += 3;
            output[padPos] = 61;
            output[outputPos] = 61;
            return output;
        }
        // Two leftover bytes shifted left two make 18 bits, which become three characters plus one
        // pad. With no leftover bytes neither branch matches, and empty input returns an empty
        // array.
        length -= 2;
        if (inputPos == length) {
            int highBits = (input[inputPos] & 0xff) << 10;
            int bits = (input[inputPos + 1] & 0xff) << 2 | highBits;
            output[outputPos] = alphabet[bits >> 12 & 0x3f];
            int lastPos = outputPos + 2;
            output[outputPos + 1] = alphabet[bits >> 6 & 0x3f];
            outputPos += 3;
            output[lastPos] = alphabet[bits & 0x3f];
            output[outputPos] = 61;
        }
        return output;
    }
}
