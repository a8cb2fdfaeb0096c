/*
 * Key identified only by its name string; `equals` and `hashCode` both depend on the name alone.
 */
package com.bellavia;

public final class TagKey extends TagKeyBase {
    public final String name;

    public TagKey(String str) {
        this.name = str;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TagKeyBase) {
            // Any `TagKeyBase` argument is read as a `TagKey` to get its name, which is then
            // compared with `String.equals`.
            String otherName = ((TagKey) ((TagKeyBase) obj)).name;
            return this.name.equals(otherName);
        }
        return false;
    }

    public final int hashCode() {
        // XORs the name's hash with 1000003, so keys with equal names always share a hash.
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "TagKey{name=" + this.name + "}";
    }
}
