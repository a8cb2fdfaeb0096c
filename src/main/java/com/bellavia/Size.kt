package com.bellavia

data class Size(
    val width: FlowUtils,
    val height: FlowUtils
) {
    companion object {
        /**
         * Both dimensions unspecified, as a default when no size is known.
         */
        val EMPTY = Size(Dimension.Unspecified, Dimension.Unspecified)
    }
}
