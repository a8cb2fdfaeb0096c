/*
 * Wraps a java.util.Date as an EditValue, passing 2 to its constructor.
 */
package com.bellavia

import java.util.Date

data class DateValue(val value: Date) : EditValue(2)
