package com.bellavia

import com.google.gson.annotations.SerializedName

// JSON-deserialized remote-config entry: a single name/value pair.
class ConfigValueEntry {

    // Wire name "name" field.
    @SerializedName("name")
    var name: String? = null
        private set

    // Wire name "value" field.
    @SerializedName("value")
    var value: Any? = null
        private set

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigValueEntry) return false
        if (this.name != other.name) return false
        if (this.value != other.value) return false
        return true
    }

    public override fun hashCode(): Int {
        // A null name or value hashes as zero, consistent with equals accepting null fields.
        return ((name?.hashCode() ?: 0) * 31) + (value?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        // The label reads "RemoteConfigItem", not the class name.
        return "RemoteConfigItem(name=${name}, value=${value})"
    }
}
