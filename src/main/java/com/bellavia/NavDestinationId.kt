package com.bellavia

import android.os.Bundle

/**
 * Equality is generated from destinationId and args, while hashCode and toString below are written
 * by hand.
 */
data class NavDestinationId(
    val destinationId: Int,
    val args: Bundle? = null
) {
    // Nav directions are never set, so they hash and print as null
    override fun hashCode(): Int = destinationId.hashCode() * 961 + (args?.hashCode() ?: 0)

    /**
     * Prints a navDirections field that this class lacks, always as null.
     */
    override fun toString(): String =
        "InternalDestination(destinationId=$destinationId, navDirections=null, args=$args)"
}
