/*
 * Immutable value holding an OS's build, name and version, all nullable, with field-by-field
 * equality and a toString labelled Os.
 */
package com.bellavia

public final class OsInfo3(build: String?, name: String?, version: String?) {
    @JvmField public val build: String?;
    @JvmField public val name: String?;
    @JvmField public val version: String?;

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }

        if (other !is OsInfo3) {
            return false;
        }

        // Compared with ==, so two null fields count as equal.
        if (this.build != other.build) {
            return false;
        }

        if (this.name != other.name) {
            return false;
        }

        if (this.version != other.version) {
            return false;
        }

        return true;
    }

    public override fun hashCode(): Int {
        // Combines the field hashes as (31·build + name)·31 + version; a null field hashes to 0
        // through Kotlin's null-safe hashCode, so all three null gives 0.
        return (31 * (31 * this.build.hashCode() + this.name.hashCode())) + this.version.hashCode();
    }

    public override fun toString(): String {
        return "Os(build=" + this.build + ", name=" + this.name + ", version=" + this.version + ")";
    }

    init {
        this.build = build;
        this.name = name;
        this.version = version;
    }
}
