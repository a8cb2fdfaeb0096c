/*
 * Turns a JSON object with the keys "id", "channel" and "groups" into a TopLevelMenu and back,
 * using String and List<SortGroup> adapters taken from the given Moshi. fromJson records in a
 * bitmask whether "groups" arrived. That mask picks either the plain constructor or a reflected
 * default-argument constructor, which is cached for later calls.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import com.bellavia.data.network.model.common.SortGroup
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TopLevelMenuJsonAdapter(moshi: Moshi) : JsonAdapter<TopLevelMenu>() {
   /**
    * Option numbers in fromJson are positions in this list, so a new key must go at the end and
    * get a matching branch.
    */
   private val options: JsonReaderOptions = JsonReaderOptions.of("id", "channel", "groups")

   private val stringAdapter: JsonAdapter<String>

   private val groupsAdapter: JsonAdapter<List<SortGroup>>

   @Volatile
   private var constructorRef: Constructor<TopLevelMenu>? = null

   init {
      stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
      groupsAdapter = moshi.adapter(
         Types.newParameterizedType(
            List::class.java,
            SortGroup::class.java
         ), emptySet(), "groups"
      )
   }

   override fun toString(): String {
      return ViewUtils2.newBuilderWith(34, "GeneratedJsonAdapter(TopLevelMenu)")
   }

   override fun fromJson(reader: JsonReader): TopLevelMenu {
      reader.beginObject()

      // This is the default-argument mask: a set bit makes the constructor use that parameter's
      // declared default. -1 sets every bit, and bit 2 (value 4) belongs to groups, the third
      // parameter.
      var set: Int = -1
      var id: String? = null
      var channel: String? = null
      var groups: List<SortGroup>? = null

      while (reader.hasNext()) {
         val option = reader.selectName(this.options)
         if (option == -1) {
            reader.skipName()
            reader.skipValue()
         } else if (option == 0) {
            id = stringAdapter.fromJson(reader)
         } else if (option == 1) {
            channel = stringAdapter.fromJson(reader)
         } else if (option == 2) {
            groups = groupsAdapter.fromJson(reader)
            if (groups == null) {
               throw JsonUtil.unexpectedNull(
                  "groups",
                  "groups",
                  reader
               )
            }
            // -5 clears the "groups" bit, so its default value is not used
            set = -5
         }
      }

      reader.endObject()
      // set becomes -5 only after a non-null groups was read, so groups!! holds on this path.
      if (set == -5) {
         return TopLevelMenu(id, channel, groups!!)
      } else {
         var constructorRefInstance = constructorRef
         if (constructorRefInstance == null) {
            // The types must match the synthetic constructor exactly: the three declared
            // parameters plus the Int mask and DefaultConstructorMarker. Any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            constructorRefInstance = TopLevelMenu::class.java.getDeclaredConstructor(
               String::class.java,
               String::class.java,
               MutableList::class.java as Class<*>,
               Int::class.javaPrimitiveType,
               DefaultConstructorMarker::class.java
            ) as Constructor<TopLevelMenu>
            // The handle is cached so the reflective lookup runs once, and @Volatile makes the
            // stored handle visible to other threads.
            constructorRef = constructorRefInstance
         }

         // With set still at -1, the null passed for groups is replaced by TopLevelMenu's own
         // default, and the trailing null fills the DefaultConstructorMarker slot.
         return constructorRefInstance.newInstance(id, channel, groups, set, null)
      }
   }

   override fun toJson(writer: JsonWriter, value: TopLevelMenu?) {
      var value = value
      // A null TopLevelMenu throws instead of being written as JSON null.
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("id")
         stringAdapter.toJson(writer, value.id)
         writer.name("channel")
         stringAdapter.toJson(writer, value.channel)
         writer.name("groups")
         groupsAdapter.toJson(writer, value.groups)
         writer.endObject()
      }
   }
}
