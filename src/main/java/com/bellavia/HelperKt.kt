package com.bellavia

import androidx.fragment.app.Fragment
import com.google.firebase.perf.util.Timer
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty1

fun appendStringsAndNumber(builder: StringBuilder, first: String?, second: String?, number: Int?, third: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(number)
    builder.append(third)
}

fun appendListAndStrings(builder: StringBuilder, list: List<*>?, first: String?, second: String?, third: String?) {
    builder.append(list)
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun appendListsAndStrings(builder: StringBuilder, list: List<*>?, first: String?, otherList: List<*>?, second: String?) {
    builder.append(list)
    builder.append(first)
    builder.append(otherList)
    builder.append(second)
}

/**
 * Example: with valueHash(v) of 7, first 3 and second 2 the result is 12.
 */
fun sumWithValueHash(value: Int, first: Int, second: Int): Int {
    return IntHashing.valueHash(value) + first + second
}

/**
 * One step of a running hash: the value's hash is added to the running total, then multiplied.
 */
fun hashFloatStep(value: Float, previous: Int, multiplier: Int): Int {
    return (value.hashCode() + previous) * multiplier
}

/**
 * Same step as hashFloatStep, for ints, whose hashCode is the value itself: value 5, previous 10
 * and multiplier 31 give 465.
 */
fun hashIntStep(value: Int, previous: Int, multiplier: Int): Int {
    return (value.hashCode() + previous) * multiplier
}

fun sumWithOrdinalHash(value: Int, first: Int, second: Int, third: Int): Int {
    return IntHashing.ordinalHash(value) + first + second + third
}

/**
 * Example: prefix "size=", 3, "x", 4 gives "size=3x4".
 */
fun concatIntPair(first: Int, second: Int, prefix: String, separator: String?): String {
    return StringBuilder(prefix).append(first).append(separator).append(second).toString()
}

fun finishWithInt(value: Int, suffix: String?, builder: StringBuilder): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun concatLong(value: Long, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

fun finishWithClassName(type: Class<*>, builder: StringBuilder, suffix: String?): String {
    builder.append(type.name)
    builder.append(suffix)
    return builder.toString()
}

fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String {
    return StringBuilder(prefix).append(fragment).append(suffix).toString()
}

fun concatTwo(first: String, second: String?): String {
    return StringBuilder(first).append(second).toString()
}

fun concatFour(first: String, second: String?, third: String?, fourth: String?): String {
    return StringBuilder(first).append(second).append(third).append(fourth).toString()
}

fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
}

fun concatList(prefix: String, suffix: String?, list: List<*>?): String {
    return StringBuilder(prefix).append(list).append(suffix).toString()
}

fun finishWithIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun finishWithStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

fun finishWithListAndChar(builder: StringBuilder, list: List<*>?, suffix: Char): String {
    builder.append(list)
    builder.append(suffix)
    return builder.toString()
}

fun finishWithBooleanAndChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Both the given locale and the lowercased result go through the same Intrinsics check, each with
 * its own name.
 */
fun lowercaseChecked(locale: Locale?, localeName: String?, text: String, targetLocale: Locale, resultName: String?): String {
    Intrinsics.f(locale, localeName)
    // Lowercasing uses the target locale, not the checked one, so the casing rules come from
    // targetLocale.
    val lower = text.lowercase(targetLocale)
    Intrinsics.f(lower, resultName)
    return lower
}

fun builderWithInt(value: Int, prefix: String, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun builderWithIntPair(prefix: String, separator: String?, suffix: String?, first: Int, second: Int): StringBuilder {
    return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
}

// Rethrows a failed coroutine result before handing out a fresh reference
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun newObjectRef(result: Any?): Ref.ObjectRef<Any?> {
    // A failed result throws here, so a reference is only made after a successful step.
    result.throwOnFailure()
    return Ref.ObjectRef()
}

fun propertyReference(owner: Class<*>, name: String?, signature: String?, flags: Int, factory: ReflectionFactory): KProperty1<*, *> {
    return factory.property1(PropertyReference1Impl(owner, name, signature, flags))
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

fun executeAll(executor: StatementExecutor?, parameterName: String?, first: String?, second: String?, third: String?) {
    // The executor is checked before any statement runs; the three statements then run in the
    // given order.
    Intrinsics.g(executor, parameterName)
    executor!!.execute(first)
    executor.execute(second)
    executor.execute(third)
}

fun recordAndReport(timer: Timer, builder: MetricBuilder, reported: MetricBuilder?) {
    // The elapsed time goes on builder, but it is reported is the one that gets reported.
    builder.setElapsedMicros(timer.a())
    MetricReporter.report(reported)
}

fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String?) {
    builder.append(type.name)
    builder.append(suffix)
}

/**
 * Any non-null value throws; only null passes.
 */
fun throwIfNotNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}
