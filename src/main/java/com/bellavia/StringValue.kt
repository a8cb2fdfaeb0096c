/*
 * Wraps one string as an EditValue, giving its constructor 2.
 */
package com.bellavia

data class StringValue(val value: String) : EditValue(2)
