package com.bellavia

data class Session2(val id: String) {
    /**
     * Prints the label Session instead of the class name.
     */
    override fun toString(): String = "Session(id=$id)"
}
