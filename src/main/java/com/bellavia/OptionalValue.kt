/*
 * Wraps a nullable value with value-based equality and hashing; nullIfEmpty maps any ChannelState,
 * such as the shared EMPTY marker, to null.
 */
package com.bellavia

internal class OptionalValue<T> constructor(val value: T?)
{
    companion object {

        internal fun nullIfEmpty(value: Any?): Any? {
            return if(value is ChannelState)
                null
            else value
        }

        internal val EMPTY: ChannelState = ChannelState()

    }

        override fun equals(other: Any?): Boolean {
            return other is OptionalValue<*> && value == other.value
        }

        override fun hashCode(): Int {
            return value?.hashCode()?: 0
        }

        override fun toString(): String {
            // A ClosedWithCause value prints as itself, and anything else prints wrapped as
            // Value(...).
            return when(value)
            {
                is ClosedWithCause -> value.toString()
                else -> "Value($value)"
            }
        }
    }
