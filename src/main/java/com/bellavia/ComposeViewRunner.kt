/*
 * Runs a view's recomposer loop as a suspending block. When the shared reference holds a
 * duration-scale consumer, it seeds the consumer's scale from the application's animator duration
 * scale and launches a child job with that scale and consumer. It then runs recomposition in the
 * calling scope. The finally block cancels that child job and removes the lifecycle observer,
 * whether the loop ends normally or by cancellation.
 */
package com.bellavia

import android.view.View
import androidx.compose.runtime.Recomposer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch

class ComposeViewRunner(
    private val jobRef: Ref.ObjectRef<DurationScaleConsumer?>,
    private val recomposer: Recomposer,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: RecomposerLifecycleObserver,
    private val composeView: View
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var initJob: ResultListener? = null
        try {
            jobRef.element?.let { consumer ->
                val animatorDurationScale = AnimationScaleProvider.getScale(composeView.context.applicationContext)

                consumer.scaleHolder.setScaleFactor(animatorDurationScale.value.toFloat())
                initJob = scope.launch(block = SignUpSubmitCoroutine(29, animatorDurationScale, consumer, null))
            }
            // Suspends until the recomposer is closed or its scope is cancelled, so the cleanup
            // below runs only then.
            recomposer.runRecomposeAndApplyChanges()
        } finally {
            initJob?.cancel(null)
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
