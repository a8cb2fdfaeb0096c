/*
 * Acts as a selector chosen by index: invoke casts its argument to MenuState and returns one of
 * its fields. Index 13 instead takes a CharSequence and returns whether its length is between 1
 * and 19. Any index above 28 or below 0 reads field Y.
 */
package com.bellavia

class UiStateFieldSelector(private val index: Int) : (Any?) -> Any? {
    /**
     * A parent of the wrong type throws ClassCastException from the cast.
     */
    override fun invoke(parent: Any?): Any? =
        when (index) {
            0 -> (parent as MenuState).s
            1 -> (parent as MenuState).x
            2 -> (parent as MenuState).o
            3 -> (parent as MenuState).O
            4 -> (parent as MenuState).P
            5 -> (parent as MenuState).q
            6 -> (parent as MenuState).d0
            7 -> (parent as MenuState).e0
            8 -> (parent as MenuState).e
            9 -> (parent as MenuState).t
            10 -> (parent as MenuState).c0
            11 -> (parent as MenuState).u
            12 -> (parent as MenuState).w
            13 -> {
                // For example, "Joe" gives true, while "" and a 20-character text give false.
                val text = parent as CharSequence
                (text.length > 0) && (text.length < 20)
            }
            14 -> (parent as MenuState).y
            15 -> (parent as MenuState).V
            16 -> (parent as MenuState).z
            17 -> (parent as MenuState).N
            18 -> (parent as MenuState).C
            19 -> (parent as MenuState).f0
            20 -> (parent as MenuState).g0
            21 -> (parent as MenuState).A
            22 -> (parent as MenuState).U
            23 -> (parent as MenuState).c
            24 -> (parent as MenuState).i0
            25 -> (parent as MenuState).j0
            26 -> (parent as MenuState).L
            27 -> (parent as MenuState).h0
            28 -> (parent as MenuState).D
            else -> (parent as MenuState).Y
        }
}
