/*
 * Runs a float animation from 0 to targetValue under spec, handing every frame to a lambda built
 * from resultRef and collector.
 */
package com.bellavia

import kotlin.jvm.internal.Ref

class AnimateFloatSuspendLambda(
	val targetValue: Float,
	val spec: AnimationSpec2<Float>,
	val resultRef: Ref.FloatRef
) {
	suspend fun animate(collector: AnimationReceiver) {
		AnimationRunner.animate(
			initialValue = 0f,
			targetValue = targetValue,
			animationSpec = spec,
			onFrame = ComposableContentLambda3(
				28, resultRef, collector
			),
		)
	}
}
