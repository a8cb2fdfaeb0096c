/*
 * Unwraps the three Ref holders into their expected types and forwards them, with the remaining
 * arguments, to backendStep.runPipeline, returning its result. An element of any other type fails
 * the cast.
 */
package com.bellavia

import kotlin.jvm.internal.Ref

suspend fun RenderPipelineRunner(
    backendStep: OrderRepository4,
    overlayOptionsRef: Ref.ObjectRef<*>,
    displaySizeRef: Ref.ObjectRef<*>,
    textMeasurer: ImageRequest,
    rendererImageRef: Any?,
    outputImageRef: Ref.ObjectRef<*>,
    endCallback: CallbackHolder4
): Any? {
    val option = overlayOptionsRef.element as ChildNode
    val size = displaySizeRef.element as PathState
    val output = outputImageRef.element as LayerState
    return backendStep.runPipeline(
        option,
        size,
        textMeasurer,
        rendererImageRef,
        output,
        endCallback
    )
}
