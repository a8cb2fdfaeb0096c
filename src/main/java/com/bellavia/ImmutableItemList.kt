/*
 * Describes a read-only item collection whose edit methods each return an ImmutableItemList, and
 * which can also produce a builder.
 */
package com.bellavia

interface ImmutableItemList : ReadOnlyItemList, Collection<Any?> {
    fun withItem(value: ItemSource): ImmutableItemList
    fun builder(): ItemListBuilder
    fun add(item: Any?): ImmutableItemList
    fun add(index: Int, item: Any?): ImmutableItemList
    fun addAll(items: Collection<Any?>): ImmutableItemList
    fun set(index: Int, item: Any?): ImmutableItemList
    fun removeAt(index: Int): ImmutableItemList
}
