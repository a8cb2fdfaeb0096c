/*
 * Draws a background behind a node and then draws the node's content on top of it. When H equals
 * r43.c_2, x and the brush y are drawn straight into the scope. Otherwise an outline is built for
 * the current size and layout direction and cached in P, with L, M and Q as its key. Both x and y
 * are then drawn through that outline. D clears the cached key and outline, and l hands H to
 * qhd.j.
 */
package com.bellavia

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class BackgroundNode : yo9(), mu4, tga, ihd {

    /**
     * Passed as the alpha for every brush fill in draw.
     */
    var C: Float = 0f
    var H: mpd? = null
    /**
     * Size the cached outline P was built for, compared through txd.b in draw.
     */
    var L: Long = 0L
    var M: yb8? = null
    var P: e48? = null
    var Q: mpd? = null
    var R: e48? = null
    var x: Long = 0L
    /**
     * Brush for the fill; when it is null, only x is drawn.
     */
    var y: qp1? = null

    /**
     * Resets L to a fixed value and clears M, P and Q, so the cache test in draw has no stored
     * direction to match. kv6.L(this) is called only after the reset.
     */
    override fun D() {
        L = 9205357640488583168L
        M = null
        P = null
        Q = null
        kv6.L(this)
    }

    override fun ContentDrawScope.draw() {
        // No outline is built or cached in this branch, so P, L, M and Q keep whatever values they
        // held.
        if (this@BackgroundNode.H == r43.c_2) {
            if (!nk2.c(this@BackgroundNode.x, nk2.h)) DrawScope.X(this, this@BackgroundNode.x, 0L, 0L, 0.0f, 126)
            val brush = this@BackgroundNode.y
            if (brush != null) DrawScope.S(this, brush, 0L, 0L, this@BackgroundNode.C, null, 118)
        } else {
            val nodeScope = this as sc8
            val drawScope = nodeScope.a
            // Reuse the cached outline while size, layout direction and shape are unchanged
            val outline: e48?
            if (txd.b(drawScope.a(), this@BackgroundNode.L) && nodeScope.layoutDirection == this@BackgroundNode.M && this@BackgroundNode.Q == this@BackgroundNode.H) {
                outline = this@BackgroundNode.P!!
            } else {
                // On a miss, the outline is read from R after the s18.L call, and R is cleared so
                // the field holds no outline between draws. The outline!! below throws if R is
                // still null.
                s18.L(this@BackgroundNode, y9(9, this@BackgroundNode, nodeScope))
                outline = this@BackgroundNode.R
                this@BackgroundNode.R = null
            }
            // The key fields are refreshed on both a hit and a miss, so the next draw compares
            // against this frame.
            this@BackgroundNode.P = outline
            this@BackgroundNode.L = drawScope.a()
            this@BackgroundNode.M = nodeScope.layoutDirection
            this@BackgroundNode.Q = this@BackgroundNode.H
            val currentOutline = outline!!
            if (!nk2.c(this@BackgroundNode.x, nk2.h)) g58.j(this, currentOutline, this@BackgroundNode.x)
            val brush = this@BackgroundNode.y
            if (brush != null) {
                val alpha = this@BackgroundNode.C
                val fill = tq5.a
                when (currentOutline) {
                    is ysa -> {
                        val rect: Rect = currentOutline.e
                        val left = rect.left
                        val top = rect.top
                        // Packs two floats into one Long, with left's raw bits in the high 32 bits
                        // and top's in the low 32. For left 1.0f and top 0.0f that gives
                        // 0x3F800000 shl 32, which is 0x3F80000000000000. The mask stops a
                        // negative top's sign bits from overwriting the high half.
                        val leftBits = left.toRawBits().toLong()
                        nodeScope.i0(brush, (top.toRawBits().toLong() and 0xffffffffL) or (leftBits shl 32),
                                g58.K(rect), alpha, fill)
                    }
                    is zsa -> {
                        val path = currentOutline.f
                        if (path == null) {
                            val roundRect = currentOutline.e
                            // Only the high 32 bits of roundRect.h are read. That single radius is
                            // packed into both halves of the radius argument, so the rounded
                            // rectangle gets equal x and y radii.
                            val radius = Float.fromBits((roundRect.h shr 32).toInt())
                            val left = roundRect.a
                            val top = roundRect.b
                            val leftBits = left.toRawBits().toLong()
                            val topLeft = (top.toRawBits().toLong() and 0xffffffffL) or (leftBits shl 32)
                            val width = roundRect.b()
                            val height = roundRect.a()
                            val widthBits = width.toRawBits().toLong()
                            val size = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                            val radiusBits = radius.toRawBits().toLong()
                            nodeScope.d0(
                                brush, topLeft, size,
                                (radius.toRawBits().toLong() and 0xffffffffL) or (radiusBits shl 32),
                                alpha, fill
                            )
                        } else {
                            // When the outline carries its own path, that path is filled instead
                            // of the rounded rectangle.
                            nodeScope.n0(path, brush, alpha, fill, 3)
                        }
                    }
                    is xsa -> {
                        nodeScope.n0(currentOutline.e, brush, alpha, fill, 3)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        (this as sc8).drawContent()
    }

    override fun e(): Boolean = false

    override fun l(receiver: rhd) {
        qhd.j(receiver, H)
    }
}
