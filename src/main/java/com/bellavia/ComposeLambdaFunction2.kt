/*
 * Provides a one-argument function object whose behaviour is chosen by opId, with one shared
 * instance per opId in the companion, so callers reuse instanceN instead of allocating. Its
 * branches set Compose semantics flags, read Resources from composition locals, convert colours,
 * check layout nodes and normalise strings. Several branches only cast the argument and return
 * Unit or the argument itself. Every companion instance has arity 1.
 */
package com.bellavia

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color as ColorTokens3
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsProperties
import android.content.Context
import android.os.Handler
import android.view.View
import androidx.compose.ui.viewinterop.AndroidViewHolder
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.ranges.CharRange
import androidx.compose.ui.layout.Placeable.PlacementScope

/**
 * opId stays fixed for each instance, and any value above 28 falls through to the else branch.
 */
class ComposeLambdaFunction2(arity: Int, private val opId: Int) :
    Function1<Any?, Any?>,
    Lambda<Any?>(arity) {

    override fun invoke(p1: Any?): Any? {

        return when (opId) {
            0 -> {
                // The argument may be null, and the result is always true.
                val item = p1 as OrderItemSource?
                true
            }

            1 -> {
                val node = p1 as khd
                // Branch 3 runs this same membership test.
                node.k().contains(SemanticsProperties.A)
            }

            2 -> {
                val scope = p1 as CompositionLocalStore
                val key = LocalConfiguration
                CamConstants.read(scope, key)
                // The result is the Resources of the Context that LocalContext provides in this
                // scope.
                val key2 = LocalContext
                (CamConstants.read(scope, key2) as Context).resources
            }

            3 -> {
                val node = p1 as khd
                node.k().contains(SemanticsProperties.A)
            }

            4 -> {
                val receiver = p1 as SemanticsScope
                val x = SemanticsProperties.IsDialog
                val a2 = Unit
                // Marks the node as a dialog by setting IsDialog to Unit, and that same Unit is
                // returned.
                receiver.set(x, a2)
                a2
            }

            5 -> {
                (p1 as Number).toLong()
                Unit
            }

            6 -> {
                val scope = p1 as PlacementScope?
                Unit
            }

            7 -> {
                val receiver = p1 as SemanticsScope
                val w = SemanticsProperties.IsPopup
                val a2 = Unit
                // Marks the node as a popup in the same way that branch 4 marks a dialog.
                receiver.set(w, a2)
                a2
            }

            8 -> {
                val scope = p1 as PlacementScope?
                Unit
            }

            9 -> {
                val holder = p1 as AndroidViewHolder
                val handler: Handler = holder.handler
                val callback = holder.H
                // The value read from H is not called here but is wrapped in PostRunnable with
                // code 4 and posted to the holder's handler, so it runs later on that handler's
                // thread.
                handler.post(PostRunnable(4, callback))
                Unit
            }

            10 -> {
                val scope = p1 as PlacementScope?
                Unit
            }

            11 -> {
                val receiver = p1 as SemanticsScope?
                Unit
            }

            12 -> {
                val view = p1 as View?
                Unit
            }

            13 -> {
                // Returns the argument unchanged, as branch 23 also does.
                p1
            }

            14 -> {
                // Branches 14 to 16 each return the Boolean unchanged, and a null argument throws
                // because the cast does not allow null.
                val value = p1 as Boolean
                value
            }

            15 -> {
                val value = p1 as Boolean
                value
            }

            16 -> {
                val value = p1 as Boolean
                value
            }

            17 -> {
                val color = p1 as ColorTokens3
                val value = color.value
                val colorSpace = ColorChannels.colorSpace
                // Converts the colour to the ColorChannels colour space, and FloatColor then gets
                // alpha first and red, green, blue after it, so opaque red (r=1, g=0, b=0, a=1)
                // becomes (1, 1, 0, 0) when that space matches the source.
                val converted = ColorTokens3(value).convert(colorSpace)
                val c0 = converted.red
                val c1 = converted.green
                val c2 = converted.blue
                val c3 = converted.alpha
                FloatColor(c3, c0, c1, c2)
            }

            18 -> {
                val number = p1 as Number
                number.toLong()
                Unit
            }

            19 -> {
                val node = p1 as ComposeNodeCompanion?
                val layoutNode = node as? LayoutNode
                // Only a LayoutNode can fail this check, while other nodes and null pass and give
                // Unit.
                if (layoutNode != null && layoutNode.isDeactivated) {
                    throw IllegalStateException("Apply is called on deactivated node $node")
                }
                Unit
            }

            20 -> {
                val y = p1 as ModifierElement?
                val z = y !is LayoutNodeMarker
                val x = z
                x
            }

            21 -> {
                // Branches 21 and 22 throw NullPointerException on null and otherwise return Unit.
                p1!!
                Unit
            }

            22 -> {
                p1!!
                Unit
            }

            23 -> {
                p1
            }

            24 -> {
                val matrix = p1 as FloatArrayHolder
                val values = matrix.values
                Unit
            }

            25 -> {
                val matrix = p1 as FloatArrayHolder
                val values = matrix.values
                Unit
            }

            26 -> {
                val spec = p1 as ScreenSpec
                // Each call wraps the spec in a new CallState.
                CallState(spec)
            }

            27 -> {
                val text = p1 as String
                val lowerCase = text.lowercase(Locale.US)
                lowerCase
            }

            28 -> {
                var result: Any? = null
                val text = p1 as String
                val range1 = CharRange('a', 'z')
                // The text comes back only if its first character is a lowercase ASCII letter, so
                // empty text, "Menu" and "9x" all give null.
                val charAt = if (text.length > 0) text[0] else null
                if (charAt != null) {
                    val contains = range1.contains(charAt)
                    val e = contains
                    if (e) {
                        result = text
                    }
                }

                result
            }

            else -> {
                val text = p1 as String
                // Each character outside a-z, 0-9, underscore, colon, dot, slash and hyphen
                // becomes one underscore, so the length is kept: "Order Id#2" becomes
                // "_rder__d_2".
                var replaceResult = Regex("[^a-z0-9_:./-]").replace(text, "_")
                replaceResult
            }
        }
    }

    public companion object {
        /**
         * instanceN runs branch N, and instance29 runs the else branch.
         */
        val instance0 = ComposeLambdaFunction2(1, 0)
        public val instance1: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 1)
        public val instance2: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 2)
        public val instance3: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 3)
        public val instance4: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 4)
        public val instance5: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 5)
        public val instance6: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 6)
        public val instance7: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 7)
        public val instance8: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 8)
        public val instance9: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 9)
        public val instance10: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 10)
        public val instance11: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 11)
        public val instance12: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 12)
        public val instance13: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 13)
        public val instance14: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 14)
        public val instance15: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 15)
        public val instance16: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 16)
        public val instance17: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 17)
        public val instance18: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 18)
        public val instance19: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 19)
        public val instance20: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 20)
        public val instance21: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 21)
        public val instance22: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 22)
        public val instance23: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 23)
        public val instance24: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 24)
        public val instance25: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 25)
        public val instance26: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 26)
        public val instance27: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 27)
        public val instance28: ComposeLambdaFunction2 = ComposeLambdaFunction2(1, 28)
        public val instance29: ComposeLambdaFunction2 =
            ComposeLambdaFunction2(1, 29)
    }
}
