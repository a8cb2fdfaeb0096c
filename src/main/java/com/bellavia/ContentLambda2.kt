/*
 * Holds one source object and picks one of four bodies by mode, each taking a Composer as p2.
 * Modes 0 to 2 read a change-flag Int from p3 and then either pass data from source on with the
 * composer or skip to the group end. Any other mode reads two Boolean states from the hbf in
 * source and returns the Modifier from p1 with animated scale and alpha values applied.
 */
package com.bellavia

import android.app.RemoteAction
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ContentLambda2(
    val source: Any?,
    val mode: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val color = (p1 as nk2).a
                val composer = p2 as Composer
                var changedFlags = (p3 as Number).toInt()
                // When both bits masked by 6 are clear, they are filled from
                // composer.changed(color): 4 if it changed, 2 if not. Example: flags 0 with an
                // unchanged color become 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(color)) 4 else 2
                }
                // The content runs unless the bits masked by 0x13 equal exactly 18 while the
                // composer is skipping. Example: flags 18 while skipping jump to the group end,
                // but flags 2 give 2, not 18, so bc4.b runs.
                if ((changedFlags and 0x13) != 18 || !composer.skipping) {
                    // The flags are shifted left by 3 and masked with 0x70 before being passed on;
                    // for example, 4 becomes 32.
                    bc4.b((source as vue).c, color, composer, (changedFlags shl 3) and 0x70)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // This uses the same skip test as mode 0, but with mask 0x11 and target 16. No
                // bits are refreshed first, because p1 is not read here.
                if ((changedFlags and 0x11) != 16 || !composer.skipping) {
                    s5.t.a(source as Drawable, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) != 16 || !composer.skipping) {
                    s5.t.c((source as RemoteAction).icon, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                // Every startReplaceGroup in this branch has a matching endReplaceGroup, including
                // the empty pairs, and none depends on a condition, so the same group sequence
                // runs on every call.
                composer.startReplaceGroup(-1498516085)
                val spatialSpec: z5e = db8.Q(ir9.FastSpatial, composer)
                val effectsSpec: z5e = db8.Q(ir9.FastEffects, composer)
                val transition = source as hbf
                val spec: aef = r43.e
                val currentState: lk2 = transition.a
                val targetState: mv9 = transition.d_2
                val currentVisible = currentState.e() as Boolean
                composer.startReplaceGroup(-1553362193)
                // A true state maps to scale 1 and false to 0.8. The alpha steps below map true to
                // 1 and false to 0, so a false target both shrinks and fades.
                val initialScale = if (currentVisible) 1.0f else 0.8f
                composer.endReplaceGroup()
                val targetValue = targetState as x0e
                val targetVisible = targetValue.value as Boolean
                composer.startReplaceGroup(-1553362193)
                val targetScale = if (targetVisible) 1.0f else 0.8f
                composer.endReplaceGroup()
                transition.f()
                composer.startReplaceGroup(386845748)
                composer.endReplaceGroup()
                val scale: bbf = mbf.c(transition, initialScale, targetScale, spatialSpec, spec, composer, 196608)
                val alphaCurrentVisible = transition.a.e() as Boolean
                composer.startReplaceGroup(2073045083)
                val initialAlpha = if (alphaCurrentVisible) 1.0f else 0.0f
                composer.endReplaceGroup()
                val alphaTargetVisible = targetValue.value as Boolean
                composer.startReplaceGroup(2073045083)
                val targetAlpha = if (alphaTargetVisible) 1.0f else 0.0f
                composer.endReplaceGroup()
                transition.f()
                composer.startReplaceGroup(-281714272)
                composer.endReplaceGroup()
                val alpha: bbf = mbf.c(transition, initialAlpha, targetAlpha, effectsSpec, spec, composer, 196608)
                val result: Modifier = iv6.N(
                    modifier,
                    (scale.value as Number).toFloat(),
                    (scale.value as Number).toFloat(),
                    (alpha.value as Number).toFloat(),
                    0.0f,
                    null,
                    131064
                )
                composer.endReplaceGroup()
                return result
            }
        }
    }
}
