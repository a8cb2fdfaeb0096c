/*
 * Lets a navigation argument hold a list of enum values. The list is written to a Bundle as a
 * serializable ArrayList and read back by cast. Parsed strings become elements through
 * elementType.d, and equality compares elementType.
 */
package com.bellavia

import android.os.Bundle

public class ListNavType<T : Enum<*>>(
  clazz: Class<T>
) : ck2<List<T>>(true) {
  public val elementType: s3a<T>

  init {
    this.elementType = s3a(clazz)
  }

  public override fun a(bundle: Bundle, key: String): List<T>? {
    // as? yields null when the key is absent or holds something other than a List.
    val list = bundle.get(key) as? List<T>
    return list
  }

  public override fun b(): String = "List<${this.elementType.s.name}}>"

  /**
   * c appends the parsed key to an existing list, so [A] with "B" gives [A, B]; a null list gives
   * [B].
   */
  public override fun c(value: List<T>?, key: String?): List<T> = if (value != null) {
    ListConcat.plus(value, listOf(this.elementType.d(key)))
  } else {
    listOf(this.elementType.d(key))
  }

  public override fun d(value: String): List<T> = listOf(this.elementType.d(value))

  public override fun e(
    bundle: Bundle,
    key: String,
    value: List<T>?
  ) {
    // Copying into an ArrayList makes the stored value Serializable; a null list stores null under
    // key.
    val arrayList = value?.let{ArrayList(it)}
    bundle.putSerializable(key, arrayList)
  }

  public override fun equals(`object`: Any?): Boolean {
    if (this === `object`) {
      return true
    } else if (`object` !is ListNavType<*>) {
      return false
    } else {
      val r = `object`.elementType
      return this.elementType == r
    }
  }

  public override fun g(value: List<T>?, previousValue: List<T>?): Boolean {
    val originalArray = value?.let{ArrayList(it)}
    val newArray = previousValue?.let{ArrayList(it)}
    // The copies compare element by element in order; two null lists count as equal.
    return originalArray == newArray
  }

  public override fun h(): List<T> = emptyList()

  public override fun hashCode(): Int = this.elementType.r.hashCode()

  public override fun i(value: List<T>?): List<String> {
    if (value != null) {
      val list = ArrayList<String>(IterableSize.sizeOrDefault(value, 10))
      for (element in value) {
        list.add(element.toString())
      }
      return list
    }
    return emptyList()
  }
}
