/*
 * Converts RewardsExtra to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches keys by index against the options table and tracks in a bit mask which defaulted
 * properties arrived. It then builds the object through the primary constructor when all of them
 * arrived, or else through Kotlin's synthetic default-argument constructor, found once by
 * reflection and cached. toJson writes each property back under its JSON key, sending some int and
 * boolean fields through helper writeField calls. The options order, the mask bits and the
 * constructor argument order must all stay aligned with the data class parameters.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class RewardsExtraJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsExtra>() {
    /**
     * The position in this list is what selectName returns, so cases 0 to 16 below depend on this
     * exact order; ctaMobile and extraPoints are the JSON keys for ctaDestination and points.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "id", "title", "endDate", "description", "terms", "mediaUri", "mediaUriInactive",
        "medallionText", "ctaType", "ctaMobile", "extraPoints", "isMultiStepCampaign",
        "multiStepDescription", "totalNumberOfSteps", "currentStep", "campaignType", "isOptedIn"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "endDate")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "points")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isMultiStepCampaign")
    /**
     * javaObjectType asks for the boxed Boolean adapter, so a JSON null can come through as null
     * instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOptedIn")

    @Volatile private var constructorRef: Constructor<RewardsExtra>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RewardsExtra)"

    override fun fromJson(reader: JsonReader): RewardsExtra {
        reader.beginObject()
        // Starts with all bits set. Each defaulted property that appears clears the bit at its
        // constructor parameter position, and any bit still set tells the synthetic constructor to
        // use that parameter's default.
        var mask = -1
        var id: Long? = null
        var title: String? = null
        var endDate: String? = null
        var description: String? = null
        var terms: String? = null
        var mediaUri: String? = null
        var mediaUriInactive: String? = null
        var medallionText: String? = null
        var ctaType: String? = null
        var ctaDestination: String? = null
        // These defaulted locals start at 0 or false, and totalNumberOfSteps and currentStep copy
        // that 0. Their values are ignored whenever their mask bit stays set.
        var points: Int? = 0
        var isMultiStepCampaign: Boolean? = false
        var multiStepDescription: String? = null
        var totalNumberOfSteps: Int? = points
        var currentStep: Int? = totalNumberOfSteps
        var campaignType: String? = null
        var isOptedIn: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Non-null properties reject an explicit JSON null right here; a key that is
                // absent altogether is caught later by missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                2 -> endDate = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> terms = nullableStringAdapter.fromJson(reader)
                5 -> mediaUri = nullableStringAdapter.fromJson(reader)
                6 -> mediaUriInactive = nullableStringAdapter.fromJson(reader)
                7 -> medallionText = nullableStringAdapter.fromJson(reader)
                8 -> ctaType = nullableStringAdapter.fromJson(reader)
                9 -> ctaDestination = nullableStringAdapter.fromJson(reader)
                // Clearing 0x400, which is bit 10, marks points, the 11th constructor parameter,
                // as supplied.
                10 -> { points = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("points", "extraPoints", reader); mask = mask and 0x400.inv() }
                11 -> { isMultiStepCampaign = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isMultiStepCampaign", "isMultiStepCampaign", reader); mask = mask and 0x800.inv() }
                12 -> { multiStepDescription = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("multiStepDescription", "multiStepDescription", reader); mask = mask and 0x1000.inv() }
                13 -> { totalNumberOfSteps = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("totalNumberOfSteps", "totalNumberOfSteps", reader); mask = mask and 0x2000.inv() }
                14 -> { currentStep = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("currentStep", "currentStep", reader); mask = mask and 0x4000.inv() }
                15 -> campaignType = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("campaignType", "campaignType", reader)
                // isOptedIn accepts null but still clears bit 16, so an explicit null stays null
                // instead of falling back to the default false.
                16 -> { isOptedIn = nullableBooleanAdapter.fromJson(reader); mask = mask and 0x10000.inv() }
            }
        }

        reader.endObject()
        // Every property with a default value was present, so the primary constructor is enough
        if (mask == -0x1_7c01) {
            // The !! operators and the String cast hold here because each of those fields cleared
            // its bit only after a non-null read.
            return RewardsExtra(
                id ?: throw JsonUtil.missingProperty("id", "id", reader),
                title ?: throw JsonUtil.missingProperty("title", "title", reader),
                endDate, description, terms, mediaUri, mediaUriInactive, medallionText, ctaType, ctaDestination,
                points!!, isMultiStepCampaign!!, multiStepDescription as String, totalNumberOfSteps!!, currentStep!!,
                campaignType ?: throw JsonUtil.missingProperty("campaignType", "campaignType", reader),
                isOptedIn
            )
        }

        // Some defaults are needed: go through the synthetic constructor that takes the mask
        var ctor = constructorRef
        if (ctor == null) {
            // The parameter list mirrors the data class, then adds an int for the mask and the
            // marker type; this is the shape Kotlin gives the synthetic constructor for default
            // arguments.
            ctor = RewardsExtra::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType!!, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        // Passes the mask so the constructor substitutes defaults for the bits still set. For
        // example, a payload without extraPoints keeps bit 10 set, so points becomes 0. The
        // trailing null fills the marker slot.
        return ctor.newInstance(
            id ?: throw JsonUtil.missingProperty("id", "id", reader),
            title ?: throw JsonUtil.missingProperty("title", "title", reader),
            endDate, description, terms, mediaUri, mediaUriInactive, medallionText, ctaType, ctaDestination,
            points, isMultiStepCampaign, multiStepDescription, totalNumberOfSteps, currentStep,
            campaignType ?: throw JsonUtil.missingProperty("campaignType", "campaignType", reader),
            isOptedIn, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardsExtra?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); longAdapter.toJson(writer, value.id)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("endDate"); nullableStringAdapter.toJson(writer, value.endDate)
        writer.name("description"); nullableStringAdapter.toJson(writer, value.description)
        writer.name("terms"); nullableStringAdapter.toJson(writer, value.terms)
        writer.name("mediaUri"); nullableStringAdapter.toJson(writer, value.mediaUri)
        writer.name("mediaUriInactive"); nullableStringAdapter.toJson(writer, value.mediaUriInactive)
        writer.name("medallionText"); nullableStringAdapter.toJson(writer, value.medallionText)
        writer.name("ctaType"); nullableStringAdapter.toJson(writer, value.ctaType)
        writer.name("ctaMobile"); nullableStringAdapter.toJson(writer, value.ctaDestination)
        // From here, writes alternate with helper calls that take the next key string as their
        // last argument. The values that follow those calls are written without their own
        // writer.name call.
        writer.name("extraPoints"); ViewUtils2.writeField(value.points, intAdapter, writer, "isMultiStepCampaign")
        HashUtils.writeField(value.isMultiStepCampaign, booleanAdapter, writer, "multiStepDescription")
        stringAdapter.toJson(writer, value.multiStepDescription)
        writer.name("totalNumberOfSteps"); ViewUtils2.writeField(value.totalNumberOfSteps, intAdapter, writer, "currentStep")
        ViewUtils2.writeField(value.currentStep, intAdapter, writer, "campaignType")
        stringAdapter.toJson(writer, value.campaignType)
        writer.name("isOptedIn"); nullableBooleanAdapter.toJson(writer, value.isOptedIn)
        writer.endObject()
    }
}
