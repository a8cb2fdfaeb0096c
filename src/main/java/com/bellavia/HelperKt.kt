/*
 * Top-level helpers that build strings with StringBuilder, fold values into a hash, lowercase text
 * with null checks, run SQL statements in sequence and make reflection property references. The
 * string helpers either start a new builder from a prefix or append to one passed in. Those that
 * take a builder change it in place, so the caller keeps every appended piece. No helper keeps
 * state between calls.
 */
@file:JvmName("HelperKt")

package com.bellavia

import androidx.fragment.app.Fragment
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.perf.util.Timer
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty1

/**
 * Appends the values in order, and a null string or number is written as the text null: "a", null,
 * 3, "b" adds "anull3b".
 */
fun appendStringsAndNumber(builder: StringBuilder, first: String?, second: String?, number: Int?, third: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(number)
    builder.append(third)
}

/**
 * The list is written by its toString, so listOf(1, 2) followed by "x" adds "[1, 2]x".
 */
fun appendListAndStrings(builder: StringBuilder, list: List<*>?, first: String?, second: String?, third: String?) {
    builder.append(list)
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun appendTwoLists(builder: StringBuilder, list: List<*>?, first: String?, otherList: List<*>?, second: String?) {
    builder.append(list)
    builder.append(first)
    builder.append(otherList)
    builder.append(second)
}

/**
 * Adds the float's hashCode (its bit pattern as an Int) to previous, then multiplies; overflow
 * wraps around with no error.
 */
fun combineFloatHash(value: Float, previous: Int, multiplier: Int): Int {
    return (value.hashCode() + previous) * multiplier
}

/**
 * Same step as combineFloatHash, for ints, whose hashCode is the value itself: value 5, previous 10
 * and multiplier 31 give 465.
 */
fun combineIntHash(value: Int, previous: Int, multiplier: Int): Int {
    return (value.hashCode() + previous) * multiplier
}

/**
 * concatInts(3, 4, "x=", ",") gives "x=3,4"; a null separator is written as null, giving
 * "x=3null4".
 */
fun concatInts(first: Int, second: Int, prefix: String, separator: String?): String {
    return StringBuilder(prefix).append(first).append(separator).append(second).toString()
}

fun concatIntsWithStrings(first: Int, second: Int, prefix: String, separator: String?): String =
    concatInts(first, second, prefix, separator)

/**
 * Returns the whole contents of the builder, including anything appended before this call.
 */
fun appendIntStringAndGet(value: Int, suffix: String?, builder: StringBuilder): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun concatLong(value: Long, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

/**
 * type.name is the JVM binary name, so a nested class shows as Outer$Inner.
 */
fun finishWithClassName(type: Class<*>, builder: StringBuilder, suffix: String?): String {
    builder.append(type.name)
    builder.append(suffix)
    return builder.toString()
}

/**
 * A null fragment is written as null; otherwise the fragment's toString is used.
 */
fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String {
    return StringBuilder(prefix).append(fragment).append(suffix).toString()
}

/**
 * A null second is appended as text, so concat("a", null) is "anull".
 */
fun concat(first: String, second: String?): String {
    return StringBuilder(first).append(second).toString()
}

/** The same join, as the callers that build a URL from a base and a path name it. */
fun joinUrl(first: String, second: String?): String = concat(first, second)

fun concatFour(first: String, second: String?, third: String?, fourth: String?): String {
    return StringBuilder(first).append(second).append(third).append(fourth).toString()
}

fun concat5(first: String, second: Any?, third: String?, fourth: Any?, fifth: String?): String {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
}

/**
 * The list goes before the suffix even though suffix is the earlier parameter: ("[", "]",
 * listOf(1)) gives "[[1]]".
 */
fun concatList(prefix: String, suffix: String?, list: List<*>?): String {
    return StringBuilder(prefix).append(list).append(suffix).toString()
}

/**
 * The char is appended as a single character: 7 and ';' add "7;".
 */
fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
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

fun appendListChar(builder: StringBuilder, list: List<*>?, suffix: Char): String {
    builder.append(list)
    builder.append(suffix)
    return builder.toString()
}

fun appendBoolChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Only locale is null-checked, and a null one throws with localeName as the message. The text is
 * lowercased with targetLocale, not locale.
 */
fun lowercaseChecked(locale: Locale?, localeName: String?, text: String, targetLocale: Locale, resultName: String?): String {
    Intrinsics.checkNotNullExpressionValue(locale, localeName)
    val lower = text.lowercase(targetLocale)
    Intrinsics.checkNotNullExpressionValue(lower, resultName)
    return lower
}

/**
 * Returns the builder rather than a String so callers can keep appending: 5, "n=", ";" gives a
 * builder holding "n=5;".
 */
fun buildIntMessage(value: Int, prefix: String, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun startMessage(value: Int, prefix: String, suffix: String?): StringBuilder = buildIntMessage(value, prefix, suffix)

fun newBuilderIntStrings(value: Int, prefix: String, suffix: String?): StringBuilder = buildIntMessage(value, prefix, suffix)

/**
 * first and second come last in the parameter list but are appended between the strings: ("(",
 * ",", ")", 1, 2) gives "(1,2)".
 */
fun newBuilderMixed(prefix: String, separator: String?, suffix: String?, first: Int, second: Int): StringBuilder {
    return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
}

// Rethrows a failed coroutine result before handing out a fresh reference
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun newObjectRef(result: Result<Any?>): Ref.ObjectRef<Any?> {
    result.throwOnFailure()
    // The new reference starts with a null element, which the caller sets later.
    return Ref.ObjectRef()
}

/**
 * Passes owner class, property name, signature and flags to PropertyReference1Impl and lets the
 * factory return it as a KProperty1.
 */
fun propertyReference(owner: Class<*>, name: String?, signature: String?, flags: Int, factory: ReflectionFactory): KProperty1<*, *> {
    return factory.property1(PropertyReference1Impl(owner, name, signature, flags))
}

/**
 * A null executor throws here, before any SQL runs. The three statements then run in order, and no
 * transaction is opened, so if a later statement fails the earlier ones have already run.
 */
fun executeAll(executor: SupportSQLiteDatabase?, parameterName: String?, first: String, second: String, third: String) {
    Intrinsics.checkNotNullParameter(executor, parameterName)
    executor!!.execSQL(first)
    executor.execSQL(second)
    executor.execSQL(third)
}

/**
 * Works like finishWithClassName but returns nothing, so the caller reads the builder.
 */
fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String?) {
    builder.append(type.name)
    builder.append(suffix)
}

/**
 * Throws ClassCastException for any non-null value and returns normally only for null.
 */
fun assertNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}
