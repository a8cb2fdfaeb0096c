/*
 * Writes and reads RedeemTermsAndConditions values field by field against one shared descriptor.
 * The descriptor names four fields in index order: homeCardPosition, title, terms and
 * fillMaxScreen. a lists one element per field in that same order, e returns the descriptor, f
 * writes an item, and g rebuilds one while tracking which fields it read.
 */
package com.bellavia

object RedeemTermsAndConditionsSerializer : ul6 {
    private val descriptor: hjd = ugb(
        "com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination.RedeemTermsAndConditions",
        this@RedeemTermsAndConditionsSerializer,
        4
    ).apply {
        b("homeCardPosition", false)
        b("title", false)
        b("terms", false)
        b("fillMaxScreen", true)
    }

    override fun a(): Array<z48> {
        return arrayOf<z48>(on7.a, zde.a, zde.a, el1.a)
    }

    override fun e(): hjd {
        return descriptor
    }

    override fun f(encoder: nsb, value: Any) {
        val item = value as RedeemTermsAndConditions
        val serialDesc = descriptor
        val structEncoder = encoder.q(serialDesc)
        structEncoder.I(0, item.homeCardPosition, serialDesc)
        structEncoder.R(serialDesc, 1, item.title)
        structEncoder.R(serialDesc, 2, item.terms)
        // fillMaxScreen at index 3 is written when p0 returns true or the value is true. A false
        // value is otherwise left out, and g then keeps its default of false.
        if (structEncoder.p0(serialDesc) || item.fillMaxScreen) {
            structEncoder.y(serialDesc, 3, item.fillMaxScreen)
        }
        structEncoder.T(serialDesc)
    }

    override fun g(decoder: j54): Any {
        val serialDesc = descriptor
        val structDecoder = decoder.j(serialDesc)
        // One bit per field read, handed on to the model's constructor.
        var seenMask = 0
        var homeCardPosition = 0
        var fillMaxScreen = false
        var title: String? = null
        var terms: String? = null
        var done = false
        while (!done) {
            // Indices come in whatever order f returns them, and -1 ends the loop; any other index
            // throws. Reading all four fields gives a mask of 15, while reading only title and
            // terms gives 6.
            when (val index = structDecoder.f(serialDesc)) {
                -1 -> done = true
                0 -> {
                    homeCardPosition = structDecoder.e(serialDesc, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    title = structDecoder.s(serialDesc, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    terms = structDecoder.s(serialDesc, 2)
                    seenMask = seenMask or 4
                }
                3 -> {
                    fillMaxScreen = structDecoder.k(serialDesc, 3)
                    seenMask = seenMask or 8
                }
                else -> throw ux7(index)
            }
        }
        structDecoder.o(serialDesc)
        // Fields never read stay 0, false or null. The constructor takes them in a different order
        // from the indices, with the mask second.
        return RedeemTermsAndConditions(title, seenMask, terms, homeCardPosition, fillMaxScreen)
    }
}
