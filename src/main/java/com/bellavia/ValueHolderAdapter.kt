package com.bellavia

/**
 * Node element that holds a value; two elements are equal only when they hold the
 * identical value instance.
 */
internal class ValueHolderAdapter(val value: DispatchLambda5) : cp9<ValueHolderNode>() {
    /**
     * A new node gets the value right away, so it never appears without one.
     */
    override fun d() = ValueHolderNode().also { it.value = value }

    override fun g(node: ValueHolderNode) {
        node.value = value
    }

    /**
     * Compares by identity, because two distinct lambdas can never be shown to be equal.
     */
    override fun equals(other: Any?): Boolean = this === other || (
        other is ValueHolderAdapter && value === other.value
    )

    override fun hashCode(): Int = value.hashCode()
}
