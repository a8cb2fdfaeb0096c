/*
 * Implements two suspend lambdas in one class, chosen by switchCase according to the constructor
 * used. Case 0 scrolls a semantics node vertically through its ScrollByOffset action and returns
 * the y part of the offset the action reports. Case 1 animates a draggable state to the target
 * that targetFor computes, or back to its current value if confirmValueChange refuses. invoke
 * builds a fresh instance through create and runs it. invokeSuspend is label-driven: branch 0 does
 * the work and sets label to 1 before suspending, so a resume only reads the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ViewUtils2 as ArgsUtil

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.compose.ui.geometry.Offset as DurationMath

final class MotionSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Stays 0 until the body first runs and becomes 1 once a suspending call is made, so a resume
     * enters the second branch.
     */
    var label: Int = 0
    val switchCase: Int
    val receiver: Any
    /**
     * Case 0 gets this from the lambda argument in create. Case 1 gets it from the constructor and
     * carries it into each new instance.
     */
    var amount: Float = 0f

    constructor(receiver: MotionState, continuation: Continuation<Any?>?) : super(2, continuation) {
        switchCase = 0
        this.receiver = receiver
    }

    constructor(receiver: MotionHost, amount: Float, continuation: Continuation<Any?>?) : super(2, continuation) {
        switchCase = 1
        this.receiver = receiver
        this.amount = amount
    }

    /**
     * Case 1 ignores value, so the ScopeHandle passed to invoke does not reach the new instance.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return when (switchCase) {
            0 -> {
                val msl = MotionSuspendLambda(receiver as MotionState, continuation as Continuation<Any?>)
                msl.amount = (value as Number).toFloat()
                msl as Continuation<Unit>
            }
            else -> {
                val msl = MotionSuspendLambda(receiver as MotionHost, amount, continuation as Continuation<Any?>)
                msl as Continuation<Unit>
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (switchCase) {
            0 -> {
                // Any Number works here; for example, Int 120 becomes 120.0f before create stores
                // it as amount.
                val floatValue = (p1 as Number).toFloat()
                (create(floatValue, p2 as Continuation<*>) as MotionSuspendLambda).invokeSuspend(Result.success(Unit))
            }
            else -> (create(p1 as ScopeHandle, p2 as Continuation<*>) as MotionSuspendLambda)
                .invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (switchCase) {
            0 -> {
                val motionState = receiver as MotionState
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val targetPxToUser = amount
                        // A node without ScrollByOffset fails here with the message shown.
                        val orNull = motionState.switchIndex.config.getOrNull(SemanticsActions.ScrollByOffset)
                                as Function2<Any?, Any?, Any?>?
                            ?: throw ArgsUtil.illegalState("Required value was null.")
                        val range = motionState.switchIndex.config.h(SemanticsProperties.VerticalScrollAxisRange) as ScrollAxisBounds
                        // x stays 0, the amount goes into the low 32 bits (y)
                        val xy = DurationMath(
                            ((0.0f.toRawBits().toLong() shl 32) or (targetPxToUser.toRawBits()
                                .toLong() and 0xFFFFFFFFL))
                        )
                        // Set before the action call, so that if the call suspends, the resume
                        // reads the result in branch 1. The offset above packs amount 1.0f, raw
                        // bits 0x3F800000, as 0x000000003F800000, and the mask stops a negative
                        // amount's sign extension from filling x.
                        label = 1
                        val scrolled = orNull.invoke(xy, this)
                        // Returning the marker suspends the caller; resumption re-enters
                        // invokeSuspend with label 1.
                        if (scrolled === suspended) return suspended
                        outcome = scrolled
                    }
                    1 -> {
                        outcome = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val res = outcome as DurationMath
                // Reads the low 32 bits back as a float, which is the y part of the reported
                // offset; low bits 0x3F800000 give 1.0f.
                return Float.fromBits((res.packedValue and 0xFFFFFFFFL).toInt())
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val hostState = receiver as MotionHost
                        val targetPxToUser = amount
                        // Set before animateTo, so a resume after suspension goes straight to
                        // branch 1.
                        label = 1
                        val box = hostState.draggableState
                        val currentValue = (box.currentValueState as MutableValueState as SnapshotStateValue).value
                        val start = box.currentOffset()
                        // The target comes from the current offset, the amount and the current
                        // value.
                        val boundedTarget0 = box.targetFor(start, targetPxToUser, currentValue)
                        // If confirmValueChange rejects the target, the state animates back to its
                        // current value instead.
                        val cond = (box.confirmValueChange as Function1<Any?, Any?>).invoke(boundedTarget0) as Boolean
                        val res = if (cond) {
                            val timeLine = AnimateSliderLambda(box, targetPxToUser, null)
                            box.animateTo(boundedTarget0, DragPriority.Default, timeLine, this)
                        } else {
                            val timeLine = AnimateSliderLambda(box, targetPxToUser, null)
                            box.animateTo(currentValue, DragPriority.Default, timeLine, this)
                        }
                        if (res === suspended) return suspended
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both branches finish with Unit, whether or not animateTo suspended.
                return Unit
            }
        }
    }
}
