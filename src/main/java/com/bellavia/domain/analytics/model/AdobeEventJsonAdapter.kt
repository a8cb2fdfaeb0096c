/*
 * Converts AdobeEvent objects to and from JSON with Moshi. Each nested section, such as account,
 * commerce, web and mobile, is handed to the adapter Moshi supplies for its type. Reading matches
 * keys against the options table, decodes their values, and records in a bitmask which of the
 * twelve optional keys were seen. event and eventType take no bit; their presence is checked after
 * the object ends. A full read calls the constructor directly, and a partial one uses the cached
 * default-argument constructor so that missing optional keys get their null defaults. Writing
 * names all fourteen keys in declaration order.
 */
package com.bellavia.domain.analytics.model

import com.bellavia.ErrorInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class AdobeEventJsonAdapter(moshi: Moshi) : JsonAdapter<AdobeEvent>() {
    /**
     * Each key's position is its case number in fromJson and, for indexes 2 to 13, its mask bit 1
     * shl index. Reordering this list means updating both.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "event", "eventType", "isDelivery", "productListItems", "web", "pageExtras",
        "mobileInteraction", "storeLocator", "account", "commerce", "error", "mobile", "under18", "optOutPers"
    )
    /**
     * This non-null string adapter is reused for event and eventType, and fromJson rejects a JSON
     * null for either.
     */
    private val eventAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "event"
    )
    /**
     * The boxed Boolean type lets a JSON null isDelivery decode to null instead of failing.
     */
    private val isDeliveryAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isDelivery"
    )
    /**
     * Built from the parameterized type List<ProductItem>, so Moshi's collection adapter hands
     * each element to ProductItem's adapter.
     */
    private val productItemsAdapter: JsonAdapter<List<ProductItem>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            ProductItem::class.java
        ), emptySet(), "productItems"
    )
    private val webAdapter: JsonAdapter<Web?> = moshi.adapter(Web::class.java, emptySet(), "web")
    /**
     * Values are typed Any, so Moshi decodes them to its generic forms: maps, lists, strings,
     * doubles, booleans or null.
     */
    private val pageExtrasAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java,
            Any::class.java
        ), emptySet(), "pageExtras"
    )
    private val mobileInteractionAdapter: JsonAdapter<MobileInteraction?> =
        moshi.adapter(MobileInteraction::class.java, emptySet(), "mobileInteraction")
    private val storeLocatorAdapter: JsonAdapter<StoreLocator?> =
        moshi.adapter(StoreLocator::class.java, emptySet(), "storeLocator")
    /**
     * The nested account object is decoded by whatever adapter Moshi has for Account, with its own
     * required keys and defaults.
     */
    private val accountAdapter: JsonAdapter<Account?> = moshi.adapter(
        Account::class.java, emptySet(),
        "account"
    )
    private val commerceAdapter: JsonAdapter<Commerce?> =
        moshi.adapter(Commerce::class.java, emptySet(), "commerce")
    private val errorAdapter: JsonAdapter<ErrorInfo?> =
        moshi.adapter(ErrorInfo::class.java, emptySet(), "error")
    private val mobileAdapter: JsonAdapter<Mobile?> =
        moshi.adapter(Mobile::class.java, emptySet(), "mobile")
    /**
     * This boxed Int adapter is shared by under18 and optOutPers, which are both nullable.
     */
    private val under18Adapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "under18"
    )
    @Volatile
    private var cachedConstructor: Constructor<AdobeEvent>? = null

    override fun fromJson(reader: JsonReader): AdobeEvent {
        reader.beginObject()
        // A set bit means the property was not read and keeps its default value.
        var maskBits = 0.inv()
        var event: String? = null
        var eventType: String? = null
        var isDelivery: Boolean? = null
        var productItems: List<ProductItem>? = null
        var web: Web? = null
        var pageExtras: Map<String, Any?>? = null
        var mobileInteraction: MobileInteraction? = null
        var storeLocator: StoreLocator? = null
        var account: Account? = null
        var commerce: Commerce? = null
        var error: ErrorInfo? = null
        var mobile: Mobile? = null
        var under18: Int? = null
        var optOutPers: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for event is rejected at once; an absent event key is caught
                    // only after endObject.
                    event = eventAdapter.fromJson(reader)
                    if (event == null) {
                        throw JsonUtil.unexpectedNull(
                            "event", "event", reader
                        )
                    }
                }

                1 -> {
                    eventType = eventAdapter.fromJson(reader)
                    if (eventType == null) {
                        throw JsonUtil.unexpectedNull(
                            "eventType", "eventType", reader
                        )
                    }
                }

                2 -> {
                    isDelivery = isDeliveryAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null is passed
                    // through rather than defaulted; both come out as null here.
                    maskBits = maskBits and 4.inv()
                }

                3 -> {
                    productItems = productItemsAdapter.fromJson(reader)
                    maskBits = maskBits and 8.inv()
                }

                4 -> {
                    web = webAdapter.fromJson(reader)
                    maskBits = maskBits and 16.inv()
                }

                5 -> {
                    pageExtras = pageExtrasAdapter.fromJson(reader)
                    maskBits = maskBits and 32.inv()
                }

                6 -> {
                    mobileInteraction = mobileInteractionAdapter.fromJson(reader)
                    maskBits = maskBits and 64.inv()
                }

                7 -> {
                    storeLocator = storeLocatorAdapter.fromJson(reader)
                    maskBits = maskBits and 128.inv()
                }

                8 -> {
                    account = accountAdapter.fromJson(reader)
                    maskBits = maskBits and 256.inv()
                }

                9 -> {
                    commerce = commerceAdapter.fromJson(reader)
                    maskBits = maskBits and 512.inv()
                }

                10 -> {
                    error = errorAdapter.fromJson(reader)
                    maskBits = maskBits and 1024.inv()
                }

                11 -> {
                    mobile = mobileAdapter.fromJson(reader)
                    maskBits = maskBits and 2048.inv()
                }

                12 -> {
                    under18 = under18Adapter.fromJson(reader)
                    maskBits = maskBits and 4096.inv()
                }

                13 -> {
                    optOutPers = under18Adapter.fromJson(reader)
                    maskBits = maskBits and 8192.inv()
                }
            }
        }
        reader.endObject()
        // -16381 is -1 with bits 2 to 13 cleared, meaning all twelve optional keys were read. For
        // example, an object with event, eventType and an empty web object gives -17 and takes the
        // reflective branch.
        if (maskBits == -16381) {
            // The mask says nothing about event or eventType, so their absence is checked here;
            // missingProperty builds a JsonDataException with the reader path.
            if (event == null) {
                throw JsonUtil.missingProperty("event", "event", reader)
            } else if (eventType == null) {
                throw JsonUtil.missingProperty("eventType", "eventType", reader)
            } else {
                return AdobeEvent(
                    event, eventType, isDelivery, productItems, web, pageExtras, mobileInteraction,
                    storeLocator, account, commerce, error, mobile, under18, optOutPers
                )
            }
        } else {
            // Synthetic constructor that fills in defaults for the parameters flagged in the mask.
            val localConstructor: Constructor<AdobeEvent> = cachedConstructor ?: AdobeEvent::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Boolean::class.javaObjectType, MutableList::class.java,
                Web::class.java, MutableMap::class.java, MobileInteraction::class.java, StoreLocator::class.java,
                Account::class.java, Commerce::class.java, ErrorInfo::class.java, Mobile::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            // The required pair is checked while the arguments are evaluated, after the
            // constructor lookup. The lookup lists MutableList and MutableMap because those map to
            // the java.util.List and java.util.Map classes the constructor's generic parameters
            // erase to, and the trailing primitive int is the mask slot.
            return localConstructor.newInstance(
                event ?: throw JsonUtil.missingProperty("event", "event", reader),
                eventType ?: throw JsonUtil.missingProperty("eventType", "eventType", reader),
                isDelivery, productItems, web, pageExtras, mobileInteraction, storeLocator, account, commerce,
                error, mobile, under18, optOutPers, maskBits, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdobeEvent?) {
        if (value_ == null) {
            // The adapter does not accept a null AdobeEvent; callers that may pass null must wrap
            // it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("event")
            eventAdapter.toJson(writer, value_.event)
            writer.name("eventType")
            eventAdapter.toJson(writer, value_.eventType)
            writer.name("isDelivery")
            // Nullable values are written as JSON null by their adapters; whether the key then
            // appears depends on the writer's serializeNulls setting.
            isDeliveryAdapter.toJson(writer, value_.isDelivery)
            writer.name("productListItems")
            productItemsAdapter.toJson(writer, value_.productItems)
            writer.name("web")
            webAdapter.toJson(writer, value_.web)
            writer.name("pageExtras")
            pageExtrasAdapter.toJson(writer, value_.pageExtras)
            writer.name("mobileInteraction")
            mobileInteractionAdapter.toJson(writer, value_.mobileInteraction)
            writer.name("storeLocator")
            storeLocatorAdapter.toJson(writer, value_.storeLocator)
            writer.name("account")
            accountAdapter.toJson(writer, value_.account)
            writer.name("commerce")
            commerceAdapter.toJson(writer, value_.commerce)
            writer.name("error")
            errorAdapter.toJson(writer, value_.error)
            writer.name("mobile")
            mobileAdapter.toJson(writer, value_.mobile)
            writer.name("under18")
            under18Adapter.toJson(writer, value_.under18)
            writer.name("optOutPers")
            // optOutPers reuses the under18 adapter but is written under its own key.
            under18Adapter.toJson(writer, value_.optOutPers)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(32, "GeneratedJsonAdapter(AdobeEvent)")
    }
}
