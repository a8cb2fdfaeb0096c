/*
 * Implements one single-argument function whose behavior is chosen by the integer tag fixed at
 * construction. Each call casts its argument to the type the chosen branch expects. It then reads
 * a field, builds a small value, tests a character, or calls a method on the argument for its
 * effect and returns Unit. The tag is the only state, and an argument of the wrong type makes the
 * cast throw ClassCastException.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.urbanairship.Airship
import kotlin.time.Duration

class DispatchFunction3(val tag: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> { val holder = p1 as ValueHolder
                return holder.value
            }
            // Tags 1, 2 and 7 to 10 each return one EntryState field, while tag 3 packs id, group
            // with position, and key into one EntryDescriptor.
            1 -> { val entry = p1 as EntryState ; return entry.label }
            2 -> { val entry = p1 as EntryState ; return entry.key }
            3 -> { val entry = p1 as EntryState
                return EntryDescriptor(entry.id, GroupPosition(entry.group, entry.position), entry.key)
            }
            // Tags 4 to 6 call popUpToHome, popUpToTab with BottomNavTab.SCAN, and popUpToStart,
            // passing IndexedLambda 9, 8 and 7 respectively.
            4 -> { val scope = p1 as NavigateScope
                scope.popUpToHome(IndexedLambda(9))
                return Unit
            }
            5 -> { val scope = p1 as NavigateScope
                scope.popUpToTab(BottomNavTab.SCAN, IndexedLambda(8))
                return Unit
            }
            6 -> { val scope = p1 as NavigateScope
                scope.popUpToStart(IndexedLambda(7))
                return Unit
            }
            7 -> { val entry = p1 as EntryState ; return entry.extra }
            8 -> { val entry = p1 as EntryState ; return entry.group }
            9 -> { val entry = p1 as EntryState ; return entry.id }
            10 -> { val entry = p1 as EntryState ; return entry.title }
            // The cast is the only effect, so a non-Payload or null argument throws and anything
            // else yields Unit; tag 28 behaves the same.
            11 -> { p1 as Payload
                return Unit
            }
            // Returns Airship.f() only when Airship.n accepts the Duration, and null otherwise.
            12 -> { return if (Airship.n(p1 as Duration)) { Airship.f() } else { null } }
            // Tags 13 to 18 test characters: 13 and 14 match '-', 15 matches 'T' in either case,
            // 16 and 17 match ':', and 18 accepts only ASCII '0' to '9'.
            13 -> { val code = p1 as Char ; return code == '-' }
            14 -> { val code = p1 as Char ; return code == '-' }
            15 -> { val code = p1 as Char ; return code == 'T' || code == 't' }
            16 -> { val code = p1 as Char ; return code == ':' }
            17 -> { val code = p1 as Char ; return code == ':' }
            18 -> { val char = p1 as Char ; return char in '0'..'9' }
            // Tags 19 to 22 apply literal strings, while 23 to 25 apply whatever tagOf returns for
            // the join screen tags.
            19 -> { val target = p1 as SemanticsTarget
                target.applyTag("Rewards Join Screen Header Text")
                return Unit
            }
            20 -> { val target = p1 as SemanticsTarget
                target.applyTag("Rewards Join Screen SubText")
                return Unit
            }
            21 -> { val target = p1 as SemanticsTarget
                target.applyTag("Rewards Join Screen Guest Create Account")
                return Unit
            }
            22 -> { val target = p1 as SemanticsTarget
                target.applyTag("Rewards Join Screen Guest Sign In")
                return Unit
            }
            23 -> { val target = p1 as SemanticsTarget
                target.applyTag(tagOf(JoinScreenTitleTag))
                return Unit
            }
            24 -> { val target = p1 as SemanticsTarget
                target.applyTag(tagOf(JoinScreenBodyTag))
                return Unit
            }
            25 -> { val target = p1 as SemanticsTarget
                target.applyTag(tagOf(JoinScreenActionTag))
                return Unit
            }
            // Adds five named elements in the order primitive, null, literal, object, array, each
            // wrapped in a DeferredDescriptor around IndexedLambda 20 to 24.
            26 -> { val builder = p1 as DescriptorBuilder
                val primitive = IndexedLambda(20)
                builder.addElement("JsonPrimitive", DeferredDescriptor(primitive))
                val nullElement = IndexedLambda(21)
                builder.addElement("JsonNull", DeferredDescriptor(nullElement))
                val literal = IndexedLambda(22)
                builder.addElement("JsonLiteral", DeferredDescriptor(literal))
                val obj = IndexedLambda(23)
                builder.addElement("JsonObject", DeferredDescriptor(obj))
                val array = IndexedLambda(24)
                builder.addElement("JsonArray", DeferredDescriptor(array))
                return Unit
            }
            // Produces the key as written by appendQuoted, then ':', then the value's toString().
            27 -> { val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonTreeElement
                val builder = StringBuilder()
                appendQuoted(key, builder)
                return builder.append(':').append(value).toString()
            }
            28 -> { p1 as Payload
                return Unit
            }
            else -> { val list = p1 as List<*>
                // Every unlisted tag, including negatives and values above 28, lands here; the
                // list needs at least two Numbers, and toInt truncates, so [3.9, 2] gives
                // IntPair(3, 2).
                return IntPair((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
        }
    }
}
