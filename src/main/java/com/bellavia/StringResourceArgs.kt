package com.bellavia

/**
 * Format arguments for a StringResourceHolder: one value, or two in order.
 */
fun argsOf(arg: Any?): List<Any?> = listOf(arg)

fun argsPairOf(first: Any?, second: Any?): List<Any?> = listOf(first, second)
