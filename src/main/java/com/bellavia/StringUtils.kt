/*
 * Holds small string, map and list helpers, a few Compose and media helpers, and a date format
 * check. Most functions append or concatenate their arguments in a fixed order, which is not
 * always the order of the parameters. A second group exposes several helpers under other names,
 * mostly @JvmStatic, that call them unchanged. The Compose helpers read and write the composer's
 * remembered slot, creating or updating a value only when the slot is empty or holds a different
 * value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import androidx.media3.common.Format
import androidx.media3.extractor.TrackOutput
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.model.StringResourceHolder
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.ReflectionFactory
import org.json.JSONException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

object StringUtils {

  fun appendFour(builder: StringBuilder, v1: String?, v2: String?, v3: String?, v4: String?) {
    builder.append(v1)
    builder.append(v2)
    builder.append(v3)
    builder.append(v4)
  }

  /**
   * Stores v1 under k1 and k2 under v2, so the second string key comes from the last argument.
   */
  fun putTwo(map: HashMap<String, Int?>, k1: String, v1: Int?, k2: Int, v2: String) {
    map[k1] = v1
    map[v2] = k2
  }

  fun logError(e: JSONException, builder: StringBuilder) {
    builder.append(e.message)
    Log.d("StringUtils", builder.toString())
  }

  /**
   * Only v2 is looked up; the other three strings are not read.
   */
  fun hasBundleKey(bundle: Bundle, k1: String, v1: String, k2: String, v2: String) =
    bundle.containsKey(v2)

  /**
   * Example: sumLength(1, 2, "abc") is 6.
   */
  fun sumLength(base: Int, first: Int, second: String) = base + first + second.length

  fun withVerticalAlignment(modify: Alignment.Vertical, base: Modifier) =
    with(RowScopeInstance) { base.align(modify) }

  /**
   * Creates a MutableInteractionSource on first composition and returns the same one afterwards;
   * if the slot holds a value of another type, the cast throws.
   */
  fun rememberFlowCollector(composer: Composer) = composer.rememberedValue().let { value -> if (value === Composer.Empty) MutableInteractionSource().also { composer.updateRememberedValue(it) } else value as MutableInteractionSource }

  /**
   * Replaces any existing entry for key and always returns result, whatever the map held.
   */
  fun putAndReturn(value: String, flag: Boolean, map: HashMap<Char?, Pair<String, Boolean>>, key: Char?, result: Char): Char? {
    map[key] = Pair(value, flag)
    return result
  }

  /**
   * Consumes one element, and throws NoSuchElementException if the iterator is empty.
   */
  fun nextCastException(iterator: Iterator<*>): ClassCastException {
    iterator.next()
    return ClassCastException()
  }

  /**
   * Offset 1 gives the last element, and offset 2 on a list of size 5 gives index 3; offset 0 or
   * an offset above the size throws IndexOutOfBoundsException.
   */
  fun arrayListElementFromEnd(offset: Int, list: ArrayList<Any?>): Any? = list[list.size - offset]

  fun elementFromEnd(offset: Int, list: List<Any?>): Any? = list[list.size - offset]

  fun appendViewText(view: RecyclerView, builder: StringBuilder) = builder
      .append(view.toString())
      .toString()

  @JvmStatic
  fun concat(v1: Any?, v2: String) = "$v2$v1"
  fun concat3(v1: String, v2: String, v3: String) = "$v1$v2$v3"
  fun concatBuilder(v1: String, builder: StringBuilder) = "$v1$builder"

  fun appendList(builder: StringBuilder, list: List<*>, suffix: String): String =
    builder.append(list).append(suffix).toString()

  fun typeName(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder): String = builder
      .append(factory.getOrCreateKotlinClass(type))
      .toString()

  @JvmStatic
  fun newBuilder(v1: String, v2: String): StringBuilder = StringBuilder()
      .append(v1)
      .append(v2)

  /**
   * Example: ("a", "b", "c", "d", 5) builds "abc5d".
   */
  fun buildWithInt(v1: String, v2: String, v3: String, v4: String, v5: Int) = StringBuilder()
      .append(v1)
      .append(v2)
      .append(v3)
      .append(v5)
      .append(v4)

  /**
   * Null parts are appended as the text "null".
   */
  fun buildFour(v1: String?, v2: String?, v3: String?, v4: String?, v5: String?) = StringBuilder()
      .append(v1)
      .append(v2)
      .append(v3)
      .append(v4)
      .append(v5)

  /**
   * Puts c1 under index in the map, then returns a new list with the given capacity that holds
   * only c2; c1 itself is not returned.
   */
  fun putAndCreateList(
      index: Int,
      map: HashMap<Int, ArrayList<String>>,
      c1: ArrayList<String>,
      capacity: Int,
      c2: String
  ) = c1.apply { map[index] = this }.let {
    ArrayList<String>(capacity).apply {
      this.add(c2)
    }
  }

  fun <T> applySetters(flags: Int, composer: Composer, setter: T.(Int) -> Unit, key: Composer, value: T.() -> Unit) {
    // The node's value is set when the node is new or the remembered one differs (Updater.set) ...
    if (composer.inserting || composer.rememberedValue() != flags) {
      // Remembering flags before applying means a later call with equal flags skips the setter.
      composer.updateRememberedValue(flags)
      composer.apply(flags, setter)
    }
    // ... and the init block runs only while the node is being inserted (Updater.init).
    if (key.inserting) {
      // key is checked for insertion separately from composer, so the two composers can be in
      // different states.
      key.apply<Unit, T>(Unit) { value() }
    }
  }

  fun putTwoInts(v1: Int, map: HashMap<String, Int>, k1: String, v2: Int, k2: String) {
    map[k1] = v1
    map[k2] = v2
  }

  /**
   * Restores the canvas without saving it first, so a matching save must already exist; it then
   * sets the size.
   */
  fun drawWithSave(context: DrawContext, flags: Long) {
    context.canvas.restore()
    // flags is taken as the packed width and height bits of a Size.
    context.size = Size(flags)
  }

  fun setFormat(v1: Format.Builder, obj: TrackOutput) {
    obj.format(v1.build())
  }

  fun checkNotNull(
      value: Int?,
      obj: Any?,
      v1: String,
      entry: Any?,
      v2: String
  ) {
    // Throws NullPointerException when value is null, before the two parameter checks; v1 and v2
    // are the parameter names those checks report.
    value!!
    Intrinsics.checkNotNullParameter(obj, v1)
    Intrinsics.checkNotNullParameter(entry, v2)
  }

  fun logMessage(v1: String, v2: String, v3: String) {
    // v3 is the log tag, and the message is v1 followed by v2.
    Log.d(v3, "$v1$v2")
  }

  fun appendTwoInts(builder: StringBuilder, v1: Int, v2: String, v3: Int, v4: String) {
    builder.append(v1)
    builder.append(v2)
    builder.append(v3)
    builder.append(v4)
  }

  fun appendTwoHolders(
      builder: StringBuilder,
      holder1: StringResourceHolder,
      v1: String,
      holder2: StringResourceHolder,
      v2: String
  ) {
    builder.append(holder1)
    builder.append(v1)
    builder.append(holder2)
    builder.append(v2)
  }

  /**
   * A null double is appended as "null".
   */
  fun appendTwoDoubles(builder: StringBuilder, v1: Double?, v2: String, v3: Double?, v4: String) {
    builder.append(v1)
    builder.append(v2)
    builder.append(v3)
    builder.append(v4)
  }

  // The names below are the ones callers use for the helpers above.

  @JvmStatic
  fun appendTag(v1: Any?, v2: String) = concat(v1, v2)

  @JvmStatic
  fun messageWithValue(v1: Any?, v2: String) = concat(v1, v2)

  @JvmStatic
  fun withPrefix(v1: Any?, v2: String) = concat(v1, v2)

  /**
   * Unlike the two-argument concat, the three parts stay in their order.
   */
  @JvmStatic
  fun concat(v1: Any?, v2: Any?, v3: Any?) = "$v1$v2$v3"

  @JvmStatic
  fun append(builder: StringBuilder, list: List<*>, suffix: String): String = appendList(builder, list, suffix)

  /**
   * Unlike the two-argument concat, v1 goes first, after whatever the builder already holds.
   */
  @JvmStatic
  fun appendAndBuild(v1: Any?, v2: String, builder: StringBuilder): String =
    builder.append(v1).append(v2).toString()

  @JvmStatic
  fun addLength(base: Int, first: Int, second: String) = sumLength(base, first, second)

  @JvmStatic
  fun applyFormat(v1: Format.Builder, obj: TrackOutput) = setFormat(v1, obj)

  @JvmStatic
  fun appendAndLog(e: JSONException, builder: StringBuilder) = logError(e, builder)

  @JvmStatic
  fun builderOf(v1: String?, v2: String?, v3: String?, v4: String?, v5: String?) = buildFour(v1, v2, v3, v4, v5)

  @JvmStatic
  fun startBuilder(v1: String?, v2: String?, v3: String?, v4: String?, v5: String?) = buildFour(v1, v2, v3, v4, v5)

  @JvmStatic
  fun concatFour(builder: StringBuilder, v1: String?, v2: String?, v3: String?, v4: String?) = appendFour(builder, v1, v2, v3, v4)

  @JvmStatic
  fun appendClassName(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder): String = typeName(factory, type, builder)

  @JvmStatic
  fun rememberInteractionStream(composer: Composer) = rememberFlowCollector(composer)

  fun align(modify: Alignment.Vertical, base: Modifier) = withVerticalAlignment(modify, base)

  fun <T> setKeyHashAndInit(flags: Int, composer: Composer, setter: T.(Int) -> Unit, key: Composer, value: T.() -> Unit) =
    applySetters(flags, composer, setter, key, value)

  fun <T> setHashAndUpdate(flags: Int, composer: Composer, setter: T.(Int) -> Unit, key: Composer, value: T.() -> Unit) =
    applySetters(flags, composer, setter, key, value)

  @JvmStatic
  fun restore(context: DrawContext, flags: Long) = drawWithSave(context, flags)

  @JvmStatic
  fun restoreDrawContext(context: DrawContext, flags: Long) = drawWithSave(context, flags)

  /**
   * Like buildWithInt: the int goes before v4.
   */
  @JvmStatic
  fun concat(v1: String, v2: String, v3: String, v4: String, v5: Int) = buildWithInt(v1, v2, v3, v4, v5)

  /**
   * Tells whether the whole of [value] is a date in [format] (for example "MM/dd/yyyy"); with
   * [strict], impossible dates such as 13/45/2020 do not match. Null or empty never matches.
   */
  @JvmStatic
  fun matchesFormat(value: String?, format: String, strict: Boolean): Boolean {
    if (value == null || value.isEmpty()) return false
    val parser = SimpleDateFormat(format, Locale.US)
    // Lenient parsing would roll 13/45/2020 over into a later valid date, so strict turns leniency
    // off.
    parser.isLenient = !strict
    val position = ParsePosition(0)
    // parse stops at the first character it cannot use and returns null on failure instead of
    // throwing. Comparing the end index with the length rejects trailing text: "01/02/2020x" stops
    // at 10 of 11 characters.
    return parser.parse(value, position) != null && position.index == value.length
  }
}
