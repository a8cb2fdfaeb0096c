/*
 * Wraps a string as a name, with equality, hashing and printing based on that string; only of
 * checks that it is printable ASCII no longer than 255 characters, while the public constructor
 * accepts any string.
 */
package com.bellavia;

public final class AsciiName {
    public final String value;

    public AsciiName(String asString) {
        this.value = asString;
    }

    public static AsciiName of(String asString) {
        ArgumentChecks.checkArgument("Name should be a ASCII string with a length no greater than 255 characters.", AsciiChecks.isPrintableAscii(asString) && asString.length() <= 255);
        return new AsciiName(asString);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AsciiName)) {
            return false;
        }
        return this.value.equals(((AsciiName) obj).value);
    }

    @Override
    public final int hashCode() {
        // Equal values give equal hashes, so the XOR keeps hashCode consistent with equals.
        return this.value.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Name{asString=");
        return ViewUtils2.appendPairAndGet(this.value, "}", sb);
    }
}
