/*
 * Packs five captured arguments, stored change flags and a case number into a function of a
 * Composer and an int, so that Compose can call it again to recompose ComposableContent6 with
 * those same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.animation.core.MutableTransitionState as MutableStateSlot
import kotlin.jvm.internal.Lambda

class ComposableInvoker2(
    @JvmField val  firstArg : MutableStateSlot<*>,
    @JvmField val secondArg : ComposeModifierHolder,
    @JvmField val  thirdArg : ComposeCallbackState,
    @JvmField val fourthArg : Function1<Any?, Unit>,
    @JvmField val  fifthArg : Function0<Unit>,
    @JvmField val changedFlags : Int,
    @JvmField val caseId : Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // [OVERRIDDEN METHODS]
    override fun invoke(
        composer    : Composer,
        changedInt  : Int,
    ) {
        // Both branches pass the stored arguments unchanged, and the stored changedFlags, with the
        // lowest bit set, go through updateChangedFlags. The changedInt given to invoke does not
        // feed into the call.
        when (caseId) {
            0 -> ComposableContent6(
                this.firstArg,
                this.secondArg,
                this.thirdArg,
                this.fourthArg,
                this.fifthArg,
                composer,
                updateChangedFlags(this.changedFlags or (1))
            )
            else -> ComposableContent6(
                this.firstArg,
                this.secondArg,
                this.thirdArg,
                this.fourthArg,
                this.fifthArg,
                composer,
                updateChangedFlags(this.changedFlags or (1))
            )
        }
    }
}
