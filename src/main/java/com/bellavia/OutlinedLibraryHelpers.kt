package com.bellavia

import com.google.firebase.perf.util.Timer

// Outlined helpers that the shrinker made from library code and put in HelperKt: two hash sums
// over a value class's hash (IntHashing), a five-value precondition (ValueChecks), and firebase
// perf's recording of a failed request (its NetworkRequestMetricBuilder, which no registry here
// serves). They call those libraries' internals under obfuscated names, so this file stays out of
// the build; recordTimer's one caller, InstrumentedHttpUrlConnection, is firebase perf's own code.

/**
 * Example: with valueHash(v) of 7, first 3 and second 2 the result is 12.
 */
fun sumWithValueHash(value: Int, first: Int, second: Int): Int {
    return IntHashing.valueHash(value) + first + second
}

fun sumWithOrdinalHash(value: Int, first: Int, second: Int, third: Int): Int {
    return IntHashing.ordinalHash(value) + first + second + third
}

/**
 * The values are checked in argument order; the first one to fail stops the rest.
 */
fun checkAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    ValueChecks.requireValid(first)
    ValueChecks.requireValid(second)
    ValueChecks.requireValid(third)
    ValueChecks.requireValid(fourth)
    ValueChecks.requireValid(fifth)
}

fun recordTimer(timer: Timer, builder: MetricBuilder, reported: MetricBuilder?) {
    // The elapsed time goes on builder, but it is reported is the one that gets reported.
    builder.setElapsedMicros(timer.a())
    MetricReporter.report(reported)
}
