/*
 * Converts ProductItem to and from JSON with Moshi. fromJson reads the object in one pass, storing
 * each known key's value in a local and clearing a bit in a mask for each defaulted upsell key it
 * sees. After the object closes, it checks the required fields. It then builds the item either
 * through the plain constructor or through Kotlin's synthetic default-argument constructor, which
 * is looked up once and cached. toJson writes all ten keys in a fixed order through the same
 * shared delegate adapters.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

internal class ProductItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductItem>() {
  /**
   * The order of these names sets the index that selectName returns, and the when branches in
   * fromJson rely on it: 0 is "_merchVars" and 9 is "productAddMethod", so both must change
   * together.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("_merchVars", "name", "priceTotal",
      "quantity", "SKU", "upsellAddToBag", "upsellCheckout", "upsellOrder", "upsellAmount",
      "productAddMethod")

  private val merchantVariablesAdapter: JsonAdapter<MerchantVariables> =
      moshi.adapter(MerchantVariables::class.java, emptySet(),
      "merchantVariables")

  /**
   * Shared by the name and SKU properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Uses the boxed Double, so a JSON null reads as null; it is reused for upsellAmount.
   */
  private val priceTotalAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "priceTotal")

  private val quantityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "quantity")

  /**
   * One boxed-Int adapter serves upsellAddToBag, upsellCheckout and upsellOrder.
   */
  private val upsellIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "upsellAddToBag")

  private val productAddMethodAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "productAddMethod")

  @Volatile
  private var constructorCache: Constructor<ProductItem>? = null

  /**
   * A capacity of 33 is the exact length of "GeneratedJsonAdapter(ProductItem)".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProductItem").append(')')
    }

  override fun fromJson(reader: JsonReader): ProductItem {
    var merchantVariables: MerchantVariables? = null
    var name: String? = null
    var priceTotal: Double? = null
    var quantity: Int? = null
    var sku: String? = null
    var upsellAddToBag: Int? = null
    var upsellCheckout: Int? = null
    var upsellOrder: Int? = null
    var upsellAmount: Double? = null
    var productAddMethod: String? = null
    // Every bit starts set. Bits 5 to 8 match the parameter positions of upsellAddToBag,
    // upsellCheckout, upsellOrder and upsellAmount, and each bit is cleared once its key is read,
    // even when the value is null.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          merchantVariables = merchantVariablesAdapter.fromJson(reader)
          // An explicit JSON null for a non-null property fails here; a key that is absent is
          // caught after the loop by missingProperty instead.
          if (merchantVariables == null)
              throw Util.unexpectedNull("merchantVariables", "_merchVars", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) throw Util.unexpectedNull("name", "name", reader)
        }
        // priceTotal and productAddMethod are nullable and have no default, so they have no mask
        // bit: an absent key and a null value both leave null.
        2 -> {
          priceTotal = priceTotalAdapter.fromJson(reader)
        }
        3 -> {
          quantity = quantityAdapter.fromJson(reader)
          if (quantity == null) throw Util.unexpectedNull("quantity", "quantity", reader)
        }
        4 -> {
          sku = stringAdapter.fromJson(reader)
          if (sku == null) throw Util.unexpectedNull("sku", "SKU", reader)
        }
        5 -> {
          upsellAddToBag = upsellIntegerAdapter.fromJson(reader)
          mask1 = mask1 and (0x20).inv()
        }
        6 -> {
          upsellCheckout = upsellIntegerAdapter.fromJson(reader)
          mask1 = mask1 and (0x40).inv()
        }
        7 -> {
          upsellOrder = upsellIntegerAdapter.fromJson(reader)
          mask1 = mask1 and (0x80).inv()
        }
        8 -> {
          upsellAmount = priceTotalAdapter.fromJson(reader)
          mask1 = mask1 and (0x100).inv()
        }
        9 -> {
          productAddMethod = productAddMethodAdapter.fromJson(reader)
        }
        -1 -> {
               // Unknown keys are skipped together with their values; a known key that appears
               // twice keeps its last value.
               reader.skipName()
               reader.skipValue()
              }
      }
    }
    reader.endObject()
    // This is -1 with only 0x1E0 (0x20+0x40+0x80+0x100) cleared, meaning all four upsell keys were
    // present. For example, JSON with only upsellAddToBag leaves 0xFFFFFFDF, so the reflective
    // branch runs.
    if (mask1  == 0xFFFFFE1F.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (merchantVariables == null)
          throw Util.missingProperty("merchantVariables", "_merchVars", reader)
      if (name == null) throw Util.missingProperty("name", "name", reader)
      if (quantity == null) throw Util.missingProperty("quantity", "quantity", reader)
      if (sku == null) throw Util.missingProperty("sku", "SKU", reader)
      return ProductItem(  merchantVariables, name, priceTotal, quantity, sku, upsellAddToBag, upsellCheckout, upsellOrder, upsellAmount, productAddMethod,   )
    } else {
      // Reflectively invoke the synthetic constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorCache
      if (localConstructor == null) {
        // The signature is the ten properties followed by the int mask and the marker that Kotlin
        // appends to constructors with default arguments; quantity is the primitive int.
        localConstructor = ProductItem::class.java.getDeclaredConstructor(MerchantVariables::class.java, String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorCache = localConstructor
      }
      // Required fields are checked again here because this path must also reject missing ones
      // before instantiation.
      if (merchantVariables == null)
          throw Util.missingProperty("merchantVariables", "_merchVars", reader)
      if (name == null) throw Util.missingProperty("name", "name", reader)
      if (quantity == null) throw Util.missingProperty("quantity", "quantity", reader)
      if (sku == null) throw Util.missingProperty("sku", "SKU", reader)
      // A set bit in mask1 tells the synthetic constructor to use the declared default for that
      // parameter, so the nulls passed for absent upsell keys are replaced by their defaults.
      return localConstructor!!.newInstance(merchantVariables, name, priceTotal, quantity, sku,
        upsellAddToBag, upsellCheckout, upsellOrder, upsellAmount, productAddMethod, mask1,
          /*DefaultConstructorMarker*/null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductItem?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // All ten keys are written every time; nullable properties pass through their boxed adapters
    // as JSON null.
    writer.beginObject()
    writer.name("_merchVars")
    merchantVariablesAdapter.toJson(writer, value_.merchantVariables)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("priceTotal")
    priceTotalAdapter.toJson(writer, value_.priceTotal)
    writer.name("quantity")
    quantityAdapter.toJson(writer, value_.quantity)
    writer.name("SKU")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("upsellAddToBag")
    upsellIntegerAdapter.toJson(writer, value_.upsellAddToBag)
    writer.name("upsellCheckout")
    upsellIntegerAdapter.toJson(writer, value_.upsellCheckout)
    writer.name("upsellOrder")
    upsellIntegerAdapter.toJson(writer, value_.upsellOrder)
    writer.name("upsellAmount")
    priceTotalAdapter.toJson(writer, value_.upsellAmount)
    writer.name("productAddMethod")
    productAddMethodAdapter.toJson(writer, value_.productAddMethod)
    writer.endObject()
  }
}
