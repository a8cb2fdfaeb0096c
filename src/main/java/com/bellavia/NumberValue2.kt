/*
 * Wraps a Number as an EditValue built with 2 and compares it through Number.equals, so boxed
 * values of different types, such as Int 1 and Long 1, are unequal.
 */
package com.bellavia

class NumberValue2(val value: Number) : EditValue(2) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NumberValue2) {
            return false
        }
        val number: NumberValue2 = other
        if (value != number.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "NumberValue(value=$value)"
    }
}
