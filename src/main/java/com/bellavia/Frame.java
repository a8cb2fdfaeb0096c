/*
 * Immutable value of program counter, symbol, file, offset and importance, with equality and
 * hashing over all five fields and a readable toString.
 */
package com.bellavia;

public final class Frame extends BaseFrame {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public Frame(final long pc, final String symbol, final String file, final long offset, final int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    public boolean equals(final Object o) {
        if(o == this) {
            return true;
        } else {
            if(o instanceof BaseFrame) {
                final Frame other = (Frame)o;
                final String otherFile = other.file;
                final long otherPc = other.pc;
                // symbol is compared with equals, so it must be non-null, while file may be null
                // and two null files count as equal.
                if(this.pc == otherPc && this.symbol.equals(other.symbol)) {
                    final String file = this.file;
                    boolean sameFile = false;
                    if(file == null) {
                        sameFile = (otherFile == null);
                    } else {
                        sameFile = file.equals(otherFile);
                    }

                    if(sameFile && this.offset == other.offset && this.importance == other.importance) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public int hashCode() {
        final long pc = this.pc;
        // Each field is XORed in and the result multiplied by 1000003. A long is first reduced to
        // an int by XORing its high and low 32 bits, so a pc of 0x100000001 folds to 0.
        int hash = (((int)(pc ^ pc >>> 32) ^ 1000003) * 1000003 ^ this.symbol.hashCode()) * 1000003;
        final String file = this.file;
        int fileHash = 0;
        // A null file contributes 0, matching equals, which treats two null files as equal.
        if(file == null) {
            fileHash = 0;
        } else {
            fileHash = file.hashCode();
        }

        hash = (hash ^ fileHash) * 1000003;
        final long offset = this.offset;
        return (hash ^ (int)(offset >>> 32 ^ offset)) * 1000003 ^ this.importance;
    }

    public String toString() {
        final StringBuilder builder = new StringBuilder("Frame{pc=");
        builder.append(this.pc);
        builder.append(", symbol=");
        builder.append(this.symbol);
        builder.append(", file=");
        builder.append(this.file);
        builder.append(", offset=");
        builder.append(this.offset);
        builder.append(", importance=");
        return StringUtils.appendAndBuild(this.importance, "}", builder);
    }
}
