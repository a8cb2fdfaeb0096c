/*
 * Static helpers that finish small, repeated steps for callers: appending values and separators to
 * a StringBuilder, folding values into a hash, writing a tag and a number to a Parcel, building
 * OkHttp and Retrofit clients, registering Koin singletons and creating Kotlin property
 * references. Every function is @JvmStatic, so Java callers reach it without going through the
 * object instance. The object holds no fields, so no call depends on an earlier one. The last
 * group of functions only forwards to helpers defined above them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.os.Parcel
import androidx.compose.ui.graphics.Color
import org.json.JSONObject
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import androidx.compose.ui.Modifier
import com.bellavia.ordering.enums.ToolbarType
import java.util.Queue
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1
import okhttp3.Interceptor
import okhttp3.OkHttpClient.Builder
import org.xml.sax.Attributes
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.OkHttpClient

object ReflectionAndParcelHelpers {

    @JvmStatic
    fun putLongValue(value: Long?, target: JSONObject, key: String) {
        // value!! throws NullPointerException for null. Otherwise put stores the long under key
        // and replaces any earlier value.
        target.put(key, value!!)
    }

    @JvmStatic
    fun appendBooleanParts(first: String, second: String, third: String, builder: StringBuilder, value: Boolean) {
        // The boolean comes first and the three strings follow it: true, "a", "b", "c" appends
        // "trueabc".
        builder.append(value)
        builder.append(first)
        builder.append(second)
        builder.append(third)
    }

    @JvmStatic
    fun appendBooleanObjects(builder: StringBuilder, first: Boolean?, separator: String, second: Boolean?, suffix: String) {
        // StringBuilder appends a null Boolean as the text "null".
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(suffix)
    }

    @JvmStatic
    fun appendBooleanPrimitives(builder: StringBuilder, first: Boolean, separator: String, second: Boolean, suffix: String) {
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(suffix)
    }

    @JvmStatic
    fun computeScaledOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
        // Multiplies before it divides, using integer division. Value 7, multiplier 3, divisor 2
        // and offset 1 give 21 / 2 = 10, then 10 + 1 = 11. A divisor of 0 throws
        // ArithmeticException, and a large product can overflow Int.
        return value * multiplier / divisor + offset
    }

    @JvmStatic
    fun hashLongCombined(hash: Int, multiplier: Int, value: Long): Int {
        // Adds the value's hash before it multiplies. Hash 1, multiplier 31 and value 5 give (5 +
        // 1) * 31 = 186.
        return (value.hashCode() + hash) * multiplier
    }

    @JvmStatic
    fun hashObjectCombined(hash: Int, multiplier: Int, state: Any): Int {
        return (state.hashCode() + hash) * multiplier
    }

    @JvmStatic
    fun addInterceptorAndQueue(builder: Builder, interceptor: Interceptor, clientBuilder: Builder, queue: Queue<in OkHttpClient>): OkHttpClient {
        // The interceptor goes on builder, but the client is built from clientBuilder. The new
        // client has the interceptor only when both arguments are the same builder.
        builder.addInterceptor(interceptor)
        val client = clientBuilder.build()
        // The client is queued before it is returned. A queue with a capacity limit that refuses
        // it throws IllegalStateException from add.
        queue.add(client)
        return client
    }

    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T> createAndRegister(definition: BeanDefinition<T>, registry: Module): KoinDefinition<T> {
        // The definition's singleton factory is indexed in the module before it is returned, so
        // callers always get a registered definition (Koin's single()).
        val factory = SingleInstanceFactory(definition)
        registry.indexPrimaryType(factory)
        return KoinDefinition(registry, factory)
    }

    @JvmStatic
    fun throwClassCastFromIterator(iterator: Iterator<*>): ClassCastException {
        // Reads one element from the iterator. An empty iterator throws NoSuchElementException,
        // and a null element throws NullPointerException. Otherwise the helper returns a new
        // ClassCastException with no message and does not throw it.
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    @JvmStatic
    fun createServiceClient(builder: Retrofit.Builder, moshiConverterFactory: MoshiConverterFactory, httpClient: OkHttpClient, serviceClass: Class<*>): Any {
        // Retrofit.create returns a proxy for serviceClass. The return type is Any, so callers
        // must cast the result to their service interface.
        return builder
            .addConverterFactory(moshiConverterFactory)
            .client(httpClient)
            .build()
            .create(serviceClass)
    }

    @JvmStatic
    fun concatIntWithStrings(value: Int, prefix: String, suffix: String): String {
        // 3, "(", ")" gives "(3)".
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun appendLongAndString(value: Long, suffix: String, builder: StringBuilder): String {
        // Returns everything the builder holds, not just the part appended here. The builder keeps
        // that text for later calls.
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun concatToolbarType(type: ToolbarType, prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(type).append(suffix).toString()
    }

    @JvmStatic
    fun concatClassName(type: Class<*>, prefix: String): String {
        // Class.toString adds a kind prefix, as in "class a.B". appendCanonicalName below appends
        // only the dotted name, and a class with no canonical name appears as "null".
        return StringBuilder(prefix).append(type).toString()
    }

    @JvmStatic
    fun appendCanonicalName(type: Class<*>, builder: StringBuilder): String {
        builder.append(type.canonicalName)
        return builder.toString()
    }

    @JvmStatic
    fun concatLongWithStrings(prefix: String, suffix: String, value: Long): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun concatIntsWithStrings(prefix: String, middle: String, suffix: String, first: Int, second: Int): String {
        // "(", ",", ")", 2, 5 gives "(2,5)".
        return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
    }

    @JvmStatic
    fun concatIntWithFourStrings(prefix: String, second: String, third: String, suffix: String, value: Int): String {
        // The int comes after all three leading strings: "a", "b", "c", "!", 1 gives "abc1!".
        return StringBuilder(prefix).append(second).append(third).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun appendCharAndString(builder: StringBuilder, text: String, c: Char): String {
        builder.append(text)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun appendThreeStrings(builder: StringBuilder, first: String, second: String, third: String): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        return builder.toString()
    }

    @JvmStatic
    fun newBuilderWith(text: String): StringBuilder {
        return StringBuilder().append(text)
    }

    @JvmStatic
    fun newBuilderWithLong(prefix: String, suffix: String, value: Long): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun newBuilderWithBooleans(prefix: String, first: Boolean, middle: String, second: Boolean, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
    }

    @JvmStatic
    fun createMutablePropertyReference(owner: Class<*>, name: String, signature: String, flags: Int, factory: ReflectionFactory): KMutableProperty1<*, *> {
        // The reference records the owner class, property name, JVM signature and flags. The
        // factory turns it into the KMutableProperty1 that callers use for reflection.
        val kPropertySignature = MutablePropertyReference1Impl(owner, name, signature, flags)
        return factory.mutableProperty1(kPropertySignature)
    }

    @JvmStatic
    fun appendNullableLong(value: Long, suffix: String, builder: StringBuilder) {
        // The long is read as the packed bits of a Compose Color, so the appended text is that
        // Color's toString and not the number itself.
        builder.append(Color(value.toULong()).toString())
        builder.append(suffix)
    }

    @JvmStatic
    fun writeDoubleToParcel(parcel: Parcel, tag: Int, value: Double?) {
        // The tag is written before the double, so a reader must read them in the same order. When
        // value is null, the tag is already in the parcel by the time value!! throws.
        parcel.writeInt(tag)
        parcel.writeDouble(value!!)
    }

    @JvmStatic
    fun writeIntegerToParcel(parcel: Parcel, tag: Int, value: Int?) {
        // Uses the same tag-then-value order as writeDoubleToParcel, and the tag is likewise
        // written before a null value throws.
        parcel.writeInt(tag)
        parcel.writeInt(value!!)
    }

    // The names below are the ones callers use for the helpers above.

    @JvmStatic
    fun writeIntAndDouble(parcel: Parcel, tag: Int, value: Double?) = writeDoubleToParcel(parcel, tag, value)

    /**
     * Writes the same bytes as writeIntAndDouble, because both forward to writeDoubleToParcel.
     */
    @JvmStatic
    fun writeFlagAndDouble(parcel: Parcel, tag: Int, value: Double?) = writeDoubleToParcel(parcel, tag, value)

    @JvmStatic
    fun writeIntAndInt(parcel: Parcel, tag: Int, value: Int?) = writeIntegerToParcel(parcel, tag, value)

    /**
     * Writes the same bytes as writeIntAndInt, because both forward to writeIntegerToParcel.
     */
    @JvmStatic
    fun writeFlagAndInt(parcel: Parcel, tag: Int, value: Int?) = writeIntegerToParcel(parcel, tag, value)

    @JvmStatic
    fun surround(value: Int, prefix: String, suffix: String): String = concatIntWithStrings(value, prefix, suffix)

    /**
     * Gives the same result as surround: 3, "[", "]" gives "[3]".
     */
    @JvmStatic
    fun wrap(value: Int, prefix: String, suffix: String): String = concatIntWithStrings(value, prefix, suffix)

    /**
     * Returns the builder without calling toString, so the caller can keep appending to it.
     */
    @JvmStatic
    fun startBuilderWithLong(prefix: String, suffix: String, value: Long): StringBuilder = newBuilderWithLong(prefix, suffix, value)

    /**
     * Adds the value's hash first, then multiplies, exactly as hashLongCombined does.
     */
    @JvmStatic
    fun hashWithLong(hash: Int, multiplier: Int, value: Long): Int = hashLongCombined(hash, multiplier, value)

    /**
     * Returns all the text in the builder, including anything it held before this call.
     */
    @JvmStatic
    fun concat(builder: StringBuilder, first: String, second: String, third: String): String =
        appendThreeStrings(builder, first, second, third)
}
