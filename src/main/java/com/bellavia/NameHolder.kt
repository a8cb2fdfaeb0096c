/*
 * Wraps a name string; equality, hashing and text all come from that name alone.
 */
package com.bellavia

class NameHolder(@JvmField val name: String)
{
    override fun equals(other: Any?): Boolean = other is NameHolder && name == other.name
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = name
}
