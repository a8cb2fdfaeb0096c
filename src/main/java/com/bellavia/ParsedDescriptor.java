/*
 * Holds fields decoded from a Structure by element position, or wraps a single string. The string
 * constructor fills only values and marks the result complete. The Structure constructor decodes
 * elements 0 to 4, 6 and 7 into typed fields, leaves values empty and marks the result not
 * complete.
 */
package com.bellavia;

import java.math.BigInteger;
import java.util.ArrayList;

public final class ParsedDescriptor {
    /**
     * True only for objects built by the string constructor.
     */
    public final Boolean complete;
    public Descriptor metadata;
    public String fontName = null;
    public ArrayList extras = null;
    public Integer typeValue = null;
    public Integer codeValue = null;
    public Integer ordinalValue = null;
    public Integer countValue = null;
    public Range primaryRange = null;
    public Range optionalRange = null;
    public final ArrayList values = new ArrayList();

    /**
     * metadata and every typed field stay null here.
     */
    public ParsedDescriptor(String str) {
        values.add(str);
        this.complete = true;
    }

    // Reads each element by position; position 5 is not used and failures leave the field unset.
    public ParsedDescriptor(Structure structure, Descriptor descriptor) {
        this.metadata = descriptor;
        // Indices run in ascending order, so codeValue from element 1 is already decoded when
        // element 7 reads it; elements beyond 7 are ignored.
        for (int i = 0; i < structure.size(); i++) {
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                if (i != 6) {
                                    if (i == 7) {
                                        try {
                                            Structure structure2 = (Structure) structure.get(7);
                                            // If codeValue is null, unboxing throws, the catch
                                            // swallows the exception and optionalRange stays null;
                                            // a code of 0 also leaves it null.
                                            this.optionalRange = this.codeValue == 0 ? null : new Range(structure2);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                } else {
                                    try {
                                        Structure structure3 = (Structure) structure.get(6);
                                        this.primaryRange = new Range(structure3);
                                    } catch (Exception ignored) {
                                    }
                                }
                            } else {
                                try {
                                    this.fontName = Utf8Util.decode(Utf8Codec.from(structure.get(4)).bytes);
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            try {
                                BytesValue bytesValue = (BytesValue) structure.get(3);
                                // The bytes are read as a big-endian two's complement number and
                                // cut to its low 32 bits, so {0x01, 0x00} gives 256 and {0xFF}
                                // gives -1.
                                this.countValue = Integer.valueOf(new BigInteger(bytesValue.bytes).intValue());
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        try {
                            this.ordinalValue = Integer.valueOf(((NumberValue) structure.get(2)).value().intValue());
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    try {
                        BytesValue bytesValue = (BytesValue) structure.get(1);
                        // Decoded the same way as countValue, so {0x00, 0x2A} gives 42.
                        this.codeValue = Integer.valueOf(new BigInteger(bytesValue.bytes).intValue());
                    } catch (Exception ignored) {
                    }
                }
            } else {
                try {
                    this.typeValue = Integer.valueOf(((NumberValue) structure.get(0)).value().intValue());
                } catch (Exception ignored) {
                }
            }
        }
        this.complete = false;
    }
}
