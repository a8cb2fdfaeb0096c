/*
 * Maps Xdm to and from a JSON object through one Moshi adapter per property, each fetched once in
 * the constructor and reused. fromJson routes each recognised key by its index in options to the
 * matching adapter and skips the rest. It then builds Xdm with absent keys left null. toJson
 * writes all eight keys in a fixed order. The product list travels under "productListItems" while
 * the Kotlin property is productItems.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class XdmJsonAdapter(moshi: Moshi) : JsonAdapter<Xdm>() {
   /**
    * Positions here must line up with the when branches in fromJson; for example index 6 is
    * "productListItems", which feeds productItems.
    */
   private val options: JsonReaderOptions =
      JsonReaderOptions.of(
         "account",
         "eventType",
         "storeLocator",
         "commerce",
         "mobileInteraction",
         "web",
         "productListItems",
         "mobile"
      )

   private val accountAdapter: JsonAdapter<Account?> = moshi.adapter<Account?>(
      Account::class.java,
      setOf(),
      "account"
   )

   private val eventTypeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      setOf(),
      "eventType"
   )

   private val storeLocatorAdapter: JsonAdapter<StoreLocator?> = moshi.adapter<StoreLocator?>(
      StoreLocator::class.java,
      setOf(),
      "storeLocator"
   )

   private val commerceAdapter: JsonAdapter<Commerce?> = moshi.adapter<Commerce?>(
      Commerce::class.java,
      setOf(),
      "commerce"
   )

   private val mobileInteractionAdapter: JsonAdapter<MobileInteraction?> = moshi.adapter<MobileInteraction?>(
      MobileInteraction::class.java,
      setOf(),
      "mobileInteraction"
   )

   private val webAdapter: JsonAdapter<Web?> = moshi.adapter<Web?>(
      Web::class.java,
      setOf(),
      "web"
   )

   /**
    * Types.newParameterizedType builds the List<ProductItem> type, so Moshi supplies a list
    * adapter that reads a JSON array and converts each element with the ProductItem adapter. The
    * label "productItems" is the Kotlin name, not the wire key.
    */
   private val productItemsAdapter: JsonAdapter<List<ProductItem>?> = moshi.adapter<List<ProductItem>?>(
      Types.newParameterizedType(
         List::class.java,
         ProductItem::class.java
      ),
      setOf(),
      "productItems"
   )

   private val mobileAdapter: JsonAdapter<Mobile?> = moshi.adapter<Mobile?>(
      Mobile::class.java,
      setOf(),
      "mobile"
   )


   override fun fromJson(reader: JsonReader): Xdm {
      var account: Account? = null
      var eventType: String? = null
      var storeLocator: StoreLocator? = null
      var commerce: Commerce? = null
      var mobileInteraction: MobileInteraction? = null
      var web: Web? = null
      var productItems: List<ProductItem>? = null
      var mobile: Mobile? = null

      reader.beginObject()
      // If no key matches, every local stays null, so {} produces an Xdm whose eight properties
      // are all null; a repeated key keeps the last value read.
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            0 -> account = this.accountAdapter.fromJson(reader)
            1 -> eventType = this.eventTypeAdapter.fromJson(reader)
            2 -> storeLocator = this.storeLocatorAdapter.fromJson(reader)
            3 -> commerce = this.commerceAdapter.fromJson(reader)
            4 -> mobileInteraction = this.mobileInteractionAdapter.fromJson(reader)
            5 -> web = this.webAdapter.fromJson(reader)
            6 -> productItems = this.productItemsAdapter.fromJson(reader)
            7 -> mobile = this.mobileAdapter.fromJson(reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               // skipName has already consumed the unmatched name; skipValue discards its whole
               // value, arrays and nested objects included.
               reader.skipValue()
            }
         }
      }
      reader.endObject()

      return Xdm(
         account = account,
         eventType = eventType,
         storeLocator = storeLocator,
         commerce = commerce,
         mobileInteraction = mobileInteraction,
         web = web,
         productItems = productItems,
         mobile = mobile
      )
   }

   override fun toJson(writer: JsonWriter, value_: Xdm?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Keys are emitted in declaration order even when a value is null; the writer and that
      // property's adapter decide how a null appears.
      writer.beginObject()
      writer.name("account")
      this.accountAdapter.toJson(writer, value_.account)

      writer.name("eventType")
      this.eventTypeAdapter.toJson(writer, value_.eventType)

      writer.name("storeLocator")
      this.storeLocatorAdapter.toJson(writer, value_.storeLocator)

      writer.name("commerce")
      this.commerceAdapter.toJson(writer, value_.commerce)

      writer.name("mobileInteraction")
      this.mobileInteractionAdapter.toJson(writer, value_.mobileInteraction)

      writer.name("web")
      this.webAdapter.toJson(writer, value_.web)

      // The wire key, not the property name, is written, so output uses the same key that fromJson
      // matches at index 6.
      writer.name("productListItems")
      this.productItemsAdapter.toJson(writer, value_.productItems)

      writer.name("mobile")
      this.mobileAdapter.toJson(writer, value_.mobile)

      writer.endObject()
   }

   /**
    * Capacity 25 equals the string's length: 21 for "GeneratedJsonAdapter(", 3 for "Xdm" and 1 for
    * ")".
    */
   override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(")
      append("Xdm")
      append(')')
   }
}
