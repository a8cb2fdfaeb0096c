package com.bellavia

public data class ContainerView(public val id: String) {
    /**
     * Prints only the id, in the same form as the generated data class text.
     */
    override fun toString(): String = "ContainerView(id=${this.id})"
}
