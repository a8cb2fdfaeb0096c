/*
 * Stateless static helpers on a companion object, callable from Java as plain statics through
 * @JvmStatic. They build strings in caller-supplied StringBuilders, combine hash values, check
 * Bundle keys, emit Compose spacers, write serialized fields and release resources by type. The
 * second half of the object is made of aliases that forward their arguments unchanged to the
 * helpers above them, so any change in behaviour belongs in the helper being called. Helpers that
 * take a StringBuilder mutate it, and those returning a String give a snapshot of the whole
 * builder.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.media3.common.util.Util
import android.util.Log
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import android.content.res.TypedArray
import android.media.MediaMetadataRetriever
import android.os.Bundle

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.gms.measurement.internal.zzic

import java.io.IOException
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.Intrinsics

/** Shared helpers for string building, logging, Compose groups and resource cleanup. */
abstract class ViewUtils2 {
    /**
     * Keeps no fields; every helper works only on its arguments.
     */
    companion object {

        @JvmStatic
        fun logErrorMessage(measurement: zzic, message: String?) {
            // A null message is logged as the text "null", because toString on a null String?
            // yields that; both log helpers use the same fixed tag.
            Log.e("FA", message.toString())
        }

        @JvmStatic
        fun logInfoMessage(measurement: zzic, message: String?) {
            Log.i("FA", message.toString())
        }

        @JvmStatic
        fun configureRecyclerView(recyclerView: RecyclerView, layoutManager: LinearLayoutManager, overScrollMode: Int, verticalScrollBarEnabled: Boolean, horizontalScrollBarEnabled: Boolean) {
            // Sets the layout manager, then the over-scroll mode, which takes the View
            // OVER_SCROLL_* constants, then both scroll bar flags.
            recyclerView.layoutManager = layoutManager
            recyclerView.overScrollMode = overScrollMode
            recyclerView.isVerticalScrollBarEnabled = verticalScrollBarEnabled
            recyclerView.isHorizontalScrollBarEnabled = horizontalScrollBarEnabled
        }

        @JvmStatic
        fun appendStringLongString(stringBuilder: StringBuilder, prefix: String, number: Long, suffix: String) {
            // Appends in argument order, and the Long is written in decimal, so prefix "id=",
            // number 42 and suffix ";" add "id=42;".
            stringBuilder.append(prefix)
            stringBuilder.append(number)
            stringBuilder.append(suffix)
        }

        @JvmStatic
        fun appendThreeStrings(stringBuilder: StringBuilder, first: String, second: String, third: String) {
            stringBuilder.append(first)
            stringBuilder.append(second)
            stringBuilder.append(third)
        }

        /**
         * Checks [bundle] for null (reporting [paramName]), sets the class loader of [cls] on it
         * and tells whether it contains [key].
         */
        @JvmStatic
        fun containsKeyWithClassLoader(bundle: Bundle?, paramName: String, cls: Class<*>, key: String): Boolean {
            // Throws when the bundle is null, with paramName naming it in the error, so the !! on
            // the next line is never reached with null.
            Intrinsics.checkNotNullParameter(bundle, paramName)
            // The loader is set before containsKey so that any unparcelling the lookup triggers
            // resolves classes through cls's class loader.
            bundle!!.setClassLoader(cls.classLoader)
            return bundle.containsKey(key)
        }

        @JvmStatic
        fun appendStringsAndBoolean(first: String, second: String, suffix: String, stringBuilder: StringBuilder, flag: Boolean) {
            // The flag is written before the suffix, not after it, so ("a", "b", ")", sb, true)
            // adds "abtrue)".
            stringBuilder.append(first)
            stringBuilder.append(second)
            stringBuilder.append(flag)
            stringBuilder.append(suffix)
        }

        /** Returns `(value - origin) * scale + offset`. */
        @JvmStatic
        fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
            // Example: value 10, origin 4, scale 0.5 and offset 1 give (10 - 4) * 0.5 + 1 = 4.
            return (value - origin) * scale + offset
        }

        @JvmStatic
        fun accumulateHash(holder: StringResourceHolder, previous: Int, multiplier: Int): Int {
            // Adds the holder's hash to the running value, then multiplies. With hashCode 5,
            // previous 2 and multiplier 31 the result is (5 + 2) * 31 = 217, and Int overflow
            // wraps around.
            return (holder.hashCode() + previous) * multiplier
        }

        @JvmStatic
        fun accumulateHash(map: Map<*, *>, previous: Int, multiplier: Int): Int {
            // Same step for a map; Map.hashCode depends on the entries, so equal maps contribute
            // the same value.
            return (map.hashCode() + previous) * multiplier
        }

        /** Emits a spacer built from [spacerBase] and returns a second modifier built from [base]. */
        @JvmStatic
        @Composable
        fun spacerThenModifier(spacerBase: Modifier, spacerSize: Float, composer: Composer, base: Modifier, size: Float): Modifier {
            // Must run inside composition. It emits a Spacer spacerSize dp tall, while the
            // returned modifier is only built here and sizes whatever the caller attaches it to at
            // size dp in both width and height.
            Spacer(spacerBase.height(spacerSize.dp))
            return base.size(size.dp)
        }

        @JvmStatic
        fun newBuilderOf(first: String, second: String, third: String): StringBuilder {
            // The first string becomes the builder's initial contents, not a capacity.
            val stringBuilder = StringBuilder(first)
            stringBuilder.append(second)
            stringBuilder.append(third)
            return stringBuilder
        }

        @JvmStatic
        fun concat2(first: String?, second: String?): String {
            // A null operand is rendered as "null", so (null, "x") gives "nullx".
            return first + second
        }

        @JvmStatic
        fun stringWithCapacity(capacity: Int, text: String): String {
            // The capacity only pre-sizes the buffer, so the result equals text for any
            // non-negative capacity, and a negative capacity makes the StringBuilder constructor
            // throw.
            return StringBuilder(capacity).append(text).toString()
        }

        @JvmStatic
        fun appendPairAndGet(first: String?, second: String?, stringBuilder: StringBuilder): String {
            // Returns the builder's whole contents, including anything it held before this call.
            stringBuilder.append(first)
            stringBuilder.append(second)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun appendLongCharAndGet(stringBuilder: StringBuilder, number: Long, c: Char): String {
            // Number 250 and c 's' add "250s".
            stringBuilder.append(number)
            stringBuilder.append(c)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun appendFloatCharAndGet(stringBuilder: StringBuilder, f: Float, c: Char): String {
            // The Float uses Kotlin's default text form, so 1.5f with '%' adds "1.5%" and 2f adds
            // "2.0%".
            stringBuilder.append(f)
            stringBuilder.append(c)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun appendBooleanAndGet(stringBuilder: StringBuilder, flag: Boolean, suffix: String): String {
            stringBuilder.append(flag)
            stringBuilder.append(suffix)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun appendBoxedBooleanAndGet(stringBuilder: StringBuilder, flag: Boolean?, suffix: String): String {
            // A null flag is appended as "null".
            stringBuilder.append(flag)
            stringBuilder.append(suffix)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun concat3(first: String?, second: String?, third: String?): String {
            // The leading "" forces string concatenation, so each null part shows up as "null".
            return ("" + first) + second + third
        }

        @JvmStatic
        fun <E> classMapOf(cls: Class<*>, entry: E): HashMap<Class<*>, E> {
            // Returns a new mutable map with exactly one entry, keyed by the Class object itself.
            val map = HashMap<Class<*>, E>()
            map[cls] = entry
            return map
        }

        @JvmStatic
        fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> {
            // Copies before wrapping, so later changes to the caller's map do not show through.
            // The copy is shallow, so the value objects are shared.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun throwIllegalState(message: String): RuntimeException {
            error(message)
            return KotlinNothingValueException()
        }

        /** Emits a spacer built from [spacerBase] and returns the string resource [resId]. */
        @JvmStatic
        @Composable
        fun spacerThenString(spacerBase: Modifier, spacerSize: Float, composer: Composer, resId: Int, resourceComposer: Composer): String {
            Spacer(spacerBase.height(spacerSize.dp))
            return stringResource(resId)
        }

        @JvmStatic
        fun validateAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            Util.intToStringMaxRadix(first)
            Util.intToStringMaxRadix(second)
            Util.intToStringMaxRadix(third)
            Util.intToStringMaxRadix(fourth)
            Util.intToStringMaxRadix(fifth)
        }

        @JvmStatic
        fun castFailure(obj: Any): ClassCastException {
            return ClassCastException()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeIndexedString(index: Int, writer: SerialDescriptor, output: AbstractEncoder, value: String) {
            // The element index is encoded before its value so the encoder knows which descriptor
            // element the string belongs to.
            output.encodeElement(writer, index)
            output.encodeString(value)
        }

        @JvmStatic
        fun <T> startGroupAndSet(key: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) {
            // The key is remembered in the current slot before the value is applied to the node.
            composer.updateRememberedValue(key)
            composer.apply(value, setter)
        }

        @JvmStatic
        fun logWithNumber(number: Int, prefix: String, tag: String) {
            // The message is the prefix followed by the decimal number, so "count=" and 3 log
            // "count=3" under tag.
            Log.d(tag, StringBuilder(prefix).append(number).toString())
        }

        /**
         * Releases [resource] according to its type; executors other than the common pool are
         * shut down and awaited, restoring the interrupt flag if waiting was interrupted.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun closeQuietly(resource: Any) {
            // Checked first, so a resource that is AutoCloseable and also one of the later types
            // is only closed.
            if (resource is AutoCloseable) {
                resource.close()
            } else if (resource is ExecutorService) {
                // The common pool is skipped, and an executor that has already terminated needs no
                // shutdown.
                if (resource !== ForkJoinPool.commonPool() && !resource.isTerminated()) {
                    var terminated = false
                    // shutdown refuses new tasks but lets queued ones finish; the loop then waits
                    // in one-day slices until termination is reported.
                    resource.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (_: InterruptedException) {
                            // Only the first interrupt escalates to shutdownNow, and later ones
                            // just retry the wait, so the method does not return before the
                            // executor has terminated.
                            if (!interrupted) {
                                resource.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        // Restores the interrupt caught above so callers further up can still see
                        // it.
                        Thread.currentThread().interrupt()
                    }
                }
            } else if (resource is TypedArray) {
                resource.recycle()
            } else if (resource is MediaMetadataRetriever) {
                resource.release()
            } else {
                // Any other type is rejected.
                throw IllegalArgumentException()
            }
        }
        // The names below are the ones callers use for the helpers above.

        @JvmStatic
        fun newBuilderWith(capacity: Int, text: String): String = stringWithCapacity(capacity, text)

        /**
         * Delegates unchanged to stringWithCapacity, as newBuilderWith and f do.
         */
        @JvmStatic
        fun buildString(capacity: Int, text: String): String = stringWithCapacity(capacity, text)

        @JvmStatic
        fun f(capacity: Int, text: String): String = stringWithCapacity(capacity, text)

        /**
         * This alias, hasBundleKey, hasArgument and containsArgument all forward to
         * containsKeyWithClassLoader, so a null bundle throws from each of them.
         */
        @JvmStatic
        fun hasKeyInBundle(bundle: Bundle?, paramName: String, cls: Class<*>, key: String): Boolean =
            containsKeyWithClassLoader(bundle, paramName, cls, key)

        @JvmStatic
        fun hasBundleKey(bundle: Bundle?, paramName: String, cls: Class<*>, key: String): Boolean =
            containsKeyWithClassLoader(bundle, paramName, cls, key)

        /**
         * Forwards all five values to validateAll in the same order.
         */
        @JvmStatic
        fun keysFor(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) =
            validateAll(first, second, third, fourth, fifth)

        @JvmStatic
        fun checkAllNonNegative(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) =
            validateAll(first, second, third, fourth, fifth)

        @JvmStatic
        fun appendFloatAndGet(stringBuilder: StringBuilder, f: Float, c: Char): String =
            appendFloatCharAndGet(stringBuilder, f, c)

        @JvmStatic
        fun appendAndBuild(first: String?, second: String?, stringBuilder: StringBuilder): String =
            appendPairAndGet(first, second, stringBuilder)

        /**
         * Takes non-null strings, unlike appendAndBuild, but returns the same builder snapshot.
         */
        @JvmStatic
        fun appendTo(first: String, second: String, stringBuilder: StringBuilder): String =
            appendPairAndGet(first, second, stringBuilder)

        @JvmStatic
        fun appendLongChar(stringBuilder: StringBuilder, number: Long, c: Char): String =
            appendLongCharAndGet(stringBuilder, number, c)

        @JvmStatic
        fun hasArgument(bundle: Bundle?, paramName: String, cls: Class<*>, key: String): Boolean =
            containsKeyWithClassLoader(bundle, paramName, cls, key)

        @JvmStatic
        fun containsArgument(bundle: Bundle?, paramName: String, cls: Class<*>, key: String): Boolean =
            containsKeyWithClassLoader(bundle, paramName, cls, key)

        /** Linear interpolation: `(end - start) * fraction + start`. */
        @JvmStatic
        fun lerp(end: Float, start: Float, fraction: Float, offset: Float): Float =
            scaleOffset(end, start, fraction, offset)

        @JvmStatic
        fun illegalState(message: String): RuntimeException = throwIllegalState(message)

        /**
         * Both key-hash aliases run startGroupAndSet, so the key is remembered before the setter
         * is passed to composer.apply.
         */
        @JvmStatic
        fun <T> applyKeyHash(key: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) =
            startGroupAndSet(key, composer, value, setter)

        @JvmStatic
        fun <T> applyCompositeKeyHash(key: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) =
            startGroupAndSet(key, composer, value, setter)

        @JvmStatic
        @Composable
        fun applyModifierPair(spacerBase: Modifier, spacerSize: Float, composer: Composer, base: Modifier, size: Float): Modifier =
            spacerThenModifier(spacerBase, spacerSize, composer, base, size)

        /**
         * Must be called during composition like spacerThenString, and resId must name a string
         * resource or the lookup throws.
         */
        @JvmStatic
        @Composable
        fun formatWithComposer(spacerBase: Modifier, spacerSize: Float, composer: Composer, resId: Int, resourceComposer: Composer): String =
            spacerThenString(spacerBase, spacerSize, composer, resId, resourceComposer)

        /**
         * Appends the label, the number and the text that follows it.
         */
        @JvmStatic
        fun appendWithLong(stringBuilder: StringBuilder, label: String, number: Long, next: String) {
            // Gives the same output as appendStringLongString, so "n=", 7 and "," add "n=7,".
            stringBuilder.append(label)
            stringBuilder.append(number)
            stringBuilder.append(next)
        }

        /**
         * Writes one property's value with its adapter, then the name of the property after it.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun <T> writeField(value: T, adapter: com.squareup.moshi.JsonAdapter<T>, writer: com.squareup.moshi.JsonWriter, nextName: String) {
            // The value is written before the name, so the caller must write the next property's
            // value straight after; inside an object, a JsonWriter expects a name before each
            // value.
            adapter.toJson(writer, value)
            writer.name(nextName)
        }
    }
}
