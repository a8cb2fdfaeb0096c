/*
 * A value key that pairs an int code with a boolean flag; it equals only another IntBoolKey whose
 * two fields both match.
 */
package com.bellavia;

public final class IntBoolKey {
    public final int code;
    public final boolean enabled;

    public IntBoolKey(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IntBoolKey.class != obj.getClass()) {
            return false;
        }
        IntBoolKey intBoolKey = (IntBoolKey) obj;
        return this.code == intBoolKey.code && this.enabled == intBoolKey.enabled;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is code times 31, plus 1 when enabled: code 4 gives 125 when enabled and 124
        // when not.
        return (this.code * 31) + (this.enabled ? 1 : 0);
    }
}
