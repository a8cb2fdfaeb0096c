/*
 * Bundles many unrelated one-argument operations into a single function object, where the integer
 * given at construction picks which operation `invoke` runs. The operations restore text style,
 * int and motion values from saved lists, update scan button state, pack and unpack offsets, look
 * up serializers, fill a Koin module and set navigation options. No state is shared between calls.
 * The tag never changes, so a caller must always pass the argument type that its tag's branch
 * casts to.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.compose.foundation.ScrollState as ScrollState2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.graphics.Color
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import java.util.ArrayList
import java.util.Queue
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as SingleDefinitionBuilder
import org.koin.core.definition.Kind as ScopeKind
import org.koin.core.module.Module
import com.bellavia.KoinQualifiers as CoreQualifiers
import com.bellavia.NetworkInjection as AppConfig
import com.bellavia.NavigationBuilder as NavigationScope
import androidx.compose.ui.geometry.Offset as DurationMath

/**
 * Each branch casts `p1` to the type it expects, so a mismatched argument throws
 * ClassCastException. Any tag not matched above 28, including a negative one, falls into the
 * navigation `else` branch.
 */
class TaggedFunction1(val tag: Int) : Function1<Any?, Any?>
{
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (tag)
    {
        // Rebuilds a TextSpanStyle from a saved list that needs at least 14 entries. Entries 0, 1,
        // 7 and 11 are required, and a null there throws through `!!`.
        0 ->
        {
            val list = p1 as List<Any?>
            val colorHolder = list[0]?.let { color ->
                // false stands for an unspecified color, anything else is an Int color
                if (color == false) Color.Unspecified else Color(color as Int)
            }
            val color = colorHolder!!.value
            // Font sizes at indices 1 and 7 go through the same restorer, which returns a holder
            // whose value is unwrapped.
            val fontSizeHolder = list[1]?.let { TypeDescriptors.fontSizeSaver.restorer.invoke(it) as FontSizeValue }
            val fontSize = fontSizeHolder!!.value
            // Optional entries come out null when stored as null, which `?.let` skips, or as
            // false. Any other value goes to the matching saver's restore.
            val fontWeight = list[2]?.let { input ->
                when (input == false || input == null) { true -> null; else -> (TypeDescriptors.fontWeightSaver.restore as (Any) -> Any?).invoke(input) as FontWeightHolder }
            }
            val fontStyle = list[3]?.let { input ->
                when (input == false || input == null) { true -> null; else -> (TypeDescriptors.fontStyleSaver.restore as (Any) -> Any?).invoke(input) as FontStyleHolder }
            }
            val fontSynthesis = list[4]?.let { input ->
                when (input == false || input == null) { true -> null; else -> (TypeDescriptors.fontSynthesisSaver.restore as (Any) -> Any?).invoke(input) as FontSynthesisHolder }
            }
            val styleText = list[6] as String?
            val secondSizeHolder = list[7]?.let { TypeDescriptors.fontSizeSaver.restorer.invoke(it) as FontSizeValue }
            val secondSize = secondSizeHolder!!.value
            val textDecoration = list[8]?.let { input ->
                when (input == false || input == null) { true -> null; else -> (TypeDescriptors.textDecorationSaver.restore as (Any) -> Any?).invoke(input) as TextDecorationHolder }
            }
            val geometricTransform = list[9]?.let { input ->
                when (input == false || input == null) { true -> null; else -> (TypeDescriptors.geometricTransformSaver.restore as (Any) -> Any?).invoke(input) as GeometricTransformHolder }
            }
            val shadow = list[10]?.let { input ->
                when (input == false || input == null) { true -> null; else -> (TypeDescriptors.shadowSaver.restore as (Any) -> Any?).invoke(input) as ShadowHolder }
            }
            // Uses the same color encoding as index 0, so a stored false restores as
            // Color.Unspecified rather than null.
            val secondColor = list[11]?.let { color ->
                if (color == false) Color.Unspecified else Color(color as Int)
            }!!.value
            val drawStyle = list[12]?.let { input ->
                when (input == false || input == null) { true -> null; else -> (TypeDescriptors.drawStyleSaver.restore as (Any) -> Any?).invoke(input) as DrawStyleHolder }
            }
            val drawParams = list[13]?.let { input ->
                when (input == false || input == null) { true -> null; else -> (TypeDescriptors.drawParamsSaver.restore as (Any) -> Any?).invoke(input) as DrawParams }
            }

            // Index 5 of the saved list is not restored
            TextSpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, null, styleText, secondSize, textDecoration, geometricTransform, shadow, secondColor, drawStyle, drawParams)
        }
        // Restores a pair from a list laid out as [Boolean, saved int]. The result takes the int
        // first, for example [true, 5] gives IntAndBoolean(5, true) when the saver restores 5 as
        // 5.
        1 -> {
            val list = p1 as List<Any?>
            // A missing flag throws here, before the int entry is read.
            val bo = (list[0] as Boolean?)!!

            val intHolder = list[1]?.let { input ->
                when (input == false || input == null) { true -> null; else -> (ColorResolver.intValueSaver.restore as (Any) -> Any?).invoke(input) as IntValue }
            }
            val value = intHolder!!.value

            IntAndBoolean(value, bo)
        }
        2 -> IntValue(p1 as Int)
        3 -> IntWrapper(p1 as Int)
        // Unlike tag 1, the saved motion value is stored first and the flag second, and both are
        // required.
        4 -> {
            val list = p1 as List<Any?>
            val motion = list[0]?.let { input ->
                when (input == false || input == null) { true -> null; else -> (ColorResolver.motionValueSaver.restore as (Any) -> Any?).invoke(input) as MotionValue }
            }
            val motionValue = motion!!.value
            val flag = list[1] as Boolean?
            TextMotionHolder(motionValue, flag!!)
        }
        5 -> MotionValue(p1 as Int)
        6 -> {
            GiftCardScanClose()(p1 as NavigationScope)
        }
        7 -> {
            GiftCardStringsReducer(null, 0)(p1)
        }
        // Tags 8 and 10 both set the state to true, and tags 9 and 11 both set it to false.
        8 -> {
            (p1 as ScanFabUiState2).setCurrentState(true)
        }
        9 -> {
            (p1 as ScanFabUiState2).setCurrentState(false)
        }
        10 -> {
            (p1 as ScanFabUiState2).setCurrentState(true)
        }
        11 -> {
            (p1 as ScanFabUiState2).setCurrentState(false)
        }
        // Keeps every other field of the state and replaces only the title with the member card
        // string.
        12 -> (p1 as ScanFabState).copy(title = StringResourceHolder(com.bellavia.ordering.R.string.member_card))
        13 -> ScrollState2(p1 as Int)
        // A null TrackState makes the left side null, and null != 2 is true, so only a present
        // state equal to 2 yields false.
        14 -> {
            (p1 as TrackState?)?.state != 2
        }
        15 -> {
            (p1 as RewardsExchangeState).flag
        }
        16 -> {
            (p1 as RewardsExchangeState).offers.map { offer: RewardsExchangeOffers ->
                OfferItem(OfferItemState(p1.index, offer))
            }
        }
        // Marks the semantics node as a selectable group and returns Unit.
        17 -> {
            (p1 as SemanticsScope).set(SemanticsProperties.SelectableGroup, Unit)
            Unit
        }
        // Splits the packed Long into two floats, taking x from the high 32 bits and y from the
        // low 32. For example, a high half of 0x3F800000 and a low half of 0x40000000 give
        // Offset2(1f, 2f).
        18 -> {
            val packed = (p1 as DurationMath).packedValue
            // Both halves holding the NaN bit pattern mark an unspecified value
            if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L)
                Offset2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            else OffsetHolder.unspecified
        }
        // Reverses tag 18. The y bits are masked because toLong sign-extends a negative float's
        // raw bits, and those extra bits would overwrite x in the upper half.
        19 -> {
            val offset = p1 as Offset2
            DurationMath((offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xffffffffL))
        }
        20 -> {
            (p1 as Sequence<*>).iterator()
        }
        // Returns true only for a null argument.
        21 -> {
            (p1 == null)
        }
        22 -> {
            kotlin.collections.c.k0(null, p1)
            null!!
        }
        // Tries a registered serializer for the class first. It builds a fallback only when
        // support allows one, and otherwise returns null.
        23 -> {
            val type = p1 as KClass<Any>
            SerializerLookup.findSerializer(type)
                ?: if (SerializerSupport.supportsFallback(type)) FallbackSerializer(type) else null
        }
        24 -> {
            val type = p1 as KClass<Any>
            val serializer = SerializerLookup.findSerializer(type)
                ?: if (SerializerSupport.supportsFallback(type)) FallbackSerializer(type) else null
            // Runs the same lookup as tag 23 and wraps any result as nullable. A missing
            // serializer stays null.
            serializer?.let { SerializerWrappers.nullable(it) }
        }
        25 -> {
            // Fills the given Koin module with the network definitions.
            NetworkModuleBody().invoke(p1 as Module)
        }
        26 -> {
            (p1 as NavigationScope).withTransitions(DeferredValueFactory(22))
            Unit
        }
        27 -> {
            (p1 as NavigationScope).popUpTo(BottomNavTab.HOME, DeferredValueFactory(21))
            Unit
        }
        28 -> {
            (p1 as NavigationScope).withTransitions(DeferredValueFactory(29))
            Unit
        }
        else -> {
            (p1 as NavigationScope).withTransitions(NavOptionsFactory(0))
            Unit
        }
    }
}
