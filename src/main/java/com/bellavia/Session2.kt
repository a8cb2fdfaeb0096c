package com.bellavia

data class Session2(val id: String) {
    /** The session of the id [source] holds (ModuleDefinition 24). */
    constructor(source: SessionSource) : this(source.id)

    /**
     * Prints the label Session instead of the class name.
     */
    override fun toString(): String = "Session(id=$id)"
}
