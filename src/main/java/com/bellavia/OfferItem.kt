/*
 * Value type for a named offer entry with two optional Ints and a selected flag; equality covers
 * all four fields, and in the hash a null Int counts as 0.
 */
package com.bellavia

class OfferItem(
    val name: String,
    val source: Int? = null,
    val sourceSelected: Int? = null,
    val selected: Boolean = false
) {
    /**
     * Returns a new instance that differs only in selected and leaves this one unchanged.
     */
    fun copyWithSelected(selected: Boolean) = OfferItem(name, source, sourceSelected, selected)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferItem) return false

        if (name != other.name) return false
        if (source != other.source) return false
        if (sourceSelected != other.sourceSelected) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (sourceSelected?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "VehicleDescription(name=$name, source=$source, sourceSelected=$sourceSelected, selected=$selected)"
    }
}
