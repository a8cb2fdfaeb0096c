/*
 * Converts PCEntree to and from JSON with Moshi, using per-type adapters created once in the
 * constructor. fromJson reads each known key into a local by its index in options and skips
 * unknown keys. It then builds the entree through the primary constructor when "contents" was
 * present, or else through the reflected defaults constructor, which supplies the declared empty
 * list. toJson writes every field name in a fixed order. The only state kept between calls is the
 * cached constructor reference.
 */
package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class PCEntreeJsonAdapter(moshi: Moshi) : JsonAdapter<PCEntree>() {
   /**
    * Each name's position here is the index selectName returns, so this order must match the when
    * branches 0 through 8 in fromJson; reordering one without the other would store values in the
    * wrong fields.
    */
   private val options: JsonReaderOptions = JsonReaderOptions.of("entreeName", "itemId", "itemName", "quantity", "calories", "ingredientsSummary", "unitPrice", "unitDeliveryPrice", "contents")

   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation?>(), "entreeName")
   private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet<Annotation?>(), "quantity")
   private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet<Annotation?>(), "unitPrice")
   private val listOfPCContentAdapter: JsonAdapter<List<PCContent>> = moshi.adapter<List<PCContent>>(Types.newParameterizedType(List::class.java, PCContent::class.java), emptySet<Annotation?>(), "contents")

   @Volatile
   private var constructorRef: Constructor<PCEntree>? = null

   override fun toString(): String = ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(PCEntree)")

   override fun fromJson(reader: JsonReader): PCEntree? {
      reader.beginObject()

      var entreeName: String? = null
      var itemId: String? = null
      var itemName: String? = null
      var quantity: Int? = null
      var calories: String? = null
      var ingredientsSummary: String? = null
      var unitPrice: Double? = null
      var unitDeliveryPrice: Double? = null
      var contents: List<PCContent>? = null

      // Bit 8 stands for "contents"; while it is set, the defaults constructor uses the declared
      // default for that parameter. Clearing it from -1 removes 256, giving -257.
      var mask = -1
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               // Unknown keys are skipped together with their values, so extra fields in the
               // payload don't fail parsing.
               reader.skipName()
               reader.skipValue()
            }
            0 -> entreeName = this.nullableStringAdapter.fromJson(reader)
            1 -> itemId = this.nullableStringAdapter.fromJson(reader)
            2 -> itemName = this.nullableStringAdapter.fromJson(reader)
            3 -> quantity = this.nullableIntAdapter.fromJson(reader)
            4 -> calories = this.nullableStringAdapter.fromJson(reader)
            5 -> ingredientsSummary = this.nullableStringAdapter.fromJson(reader)
            6 -> unitPrice = this.nullableDoubleAdapter.fromJson(reader)
            7 -> unitDeliveryPrice = this.nullableDoubleAdapter.fromJson(reader)
            8 -> {
               contents = this.listOfPCContentAdapter.fromJson(reader)
               // An explicit JSON null for "contents" is rejected because the property is
               // non-null; only an absent key falls back to the empty list.
               if (contents == null) {
                  throw JsonUtil.unexpectedNull("contents", "contents", reader)
               } else {
                  // Clears the default bit of "contents", which was read.
                  mask = -257
               }
            }
         }
      }

      reader.endObject()
      // When "contents" was read, the primary constructor suffices; a payload without "contents"
      // leaves mask at -1 and takes the defaults path instead.
      if (mask == -257) {
         return PCEntree(entreeName, itemId, itemName, quantity, calories, ingredientsSummary, unitPrice, unitDeliveryPrice, contents!!)
      } else {
         var constructor = this.constructorRef
         if (constructor == null) {
            // The parameter types mirror Kotlin's synthetic defaults constructor: the nine
            // properties, an Int bitmask, then the marker type; both List and MutableList name
            // java.util.List here.
            constructor = PCEntree::class.java.getDeclaredConstructor(
               String::class.java,
               String::class.java,
               String::class.java,
               Int::class.javaObjectType,
               String::class.java,
               String::class.java,
               Double::class.javaObjectType,
               Double::class.javaObjectType,
               MutableList::class.java,
               Int::class.javaPrimitiveType,
               JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
         }

         // On this path contents is null and bit 8 is set, so the constructor substitutes
         // emptyList(); the trailing null fills the marker slot.
         return constructor!!.newInstance(entreeName, itemId, itemName, quantity, calories, ingredientsSummary, unitPrice, unitDeliveryPrice, contents, mask, null)
      }
   }

   override fun toJson(writer: JsonWriter, value_: PCEntree?) {
      if (value_ == null) {
         // A null entree is refused here; wrapping the adapter with nullSafe() handles nulls
         // before this method is reached.
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         // All nine keys are written in declaration order, with each value passed to the adapter
         // for its type.
         writer.beginObject()
         writer.name("entreeName")
         this.nullableStringAdapter.toJson(writer, value_.entreeName)
         writer.name("itemId")
         this.nullableStringAdapter.toJson(writer, value_.itemId)
         writer.name("itemName")
         this.nullableStringAdapter.toJson(writer, value_.itemName)
         writer.name("quantity")
         this.nullableIntAdapter.toJson(writer, value_.quantity)
         writer.name("calories")
         this.nullableStringAdapter.toJson(writer, value_.calories)
         writer.name("ingredientsSummary")
         this.nullableStringAdapter.toJson(writer, value_.ingredientsSummary)
         writer.name("unitPrice")
         this.nullableDoubleAdapter.toJson(writer, value_.unitPrice)
         writer.name("unitDeliveryPrice")
         this.nullableDoubleAdapter.toJson(writer, value_.unitDeliveryPrice)
         writer.name("contents")
         this.listOfPCContentAdapter.toJson(writer, value_.contents)
         writer.endObject()
      }
   }
}
