/*
 * Draws an animation drawable into a Compose draw scope. Each call builds a matrix that scales the
 * content bounds by one uniform factor and centres the result in the scope. It then sets the
 * drawable's options and progress, and draws its root layer onto the scope's native canvas with
 * that matrix. When async updates are enabled, the draw holds the drawable's lock, and every exit
 * path releases it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.geometry.Size as FontSizeSpec

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import kotlin.math.roundToInt

class AnimationCanvasDraw(
    val bounds: Rect,
    val matrix: Matrix,
    val drawable: LottieDriver,
    val renderMode: ComposeLayoutScope,
    val asyncUpdate: ComposeContext,
    val composition: ComposeStateHolder,
    val context: Context,
    val progressProvider: () -> Any?,
    val valueState: ComposeState
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val nativeCanvas = drawScope.drawContext.canvas.nativeCanvas
        // Width and height of the content bounds, read back through the packed constructor of Size
        // below.
        val measuredSize = LifecycleFlowUtils.packFloatPair(bounds.width().toFloat(), bounds.height().toFloat())
        // Draw-area size rounded to whole pixels, with the width in the high 32 bits and the
        // height in the low 32 bits.
        val layoutBounds = ChipItem.packInts(
            drawScope.size.width.roundToInt(),
            drawScope.size.height.roundToInt()
        )
        val scale = Channel2.fitScale(measuredSize, drawScope.size)
        // Same scale on both axes, packed as two float bit patterns
        val drawSize = (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
        // Unpacking the two halves gives the X and Y factors used by availableSpace and preScale.
        val scaleXBits = (drawSize shr 32).toInt()
        val scaleYBits = (drawSize and 0xffffffffL).toInt()
        // Scaled content size, truncated toward zero; for example, bounds of 100x50 with scale 2
        // give 200x100.
        val availableSpace = ChipItem.packInts(
            (Float.fromBits(scaleXBits) * FontSizeSpec(measuredSize).width).toInt(),
            (Float.fromBits(scaleYBits) * FontSizeSpec(measuredSize).height).toInt()
        )
        // Adding -0f to 1 still gives 1, so both layout directions produce the same horizontal
        // factor.
        val alignX = when (drawScope.layoutDirection) {
            LayoutDirection.Ltr -> 0f
            else -> -0f
        }
        val alignY = 0f
        val bias = 1f

        // The factor (bias + align) is 1, so each offset is half the leftover space. A 300x100
        // area with 200x100 content gives offsetX 50 and offsetY 0, and content larger than the
        // area gives a negative offset.
        val offsetX = (bias + alignX) *
            (((layoutBounds shr 32).toInt() - (availableSpace shr 32).toInt()) / 2.0f)
        val offsetY = (bias + alignY) * (
            ((layoutBounds and 0xffffffffL).toInt() - (availableSpace and 0xffffffffL).toInt()) / 2.0f
        )
        val offset = (Math.round(offsetX).toLong() shl 32) or (Math.round(offsetY).toLong() and 0xffffffffL)
        // The matrix is reset because the same one is reused on every call; since preScale follows
        // preTranslate, points are scaled before they are shifted.
        matrix.reset()
        matrix.preTranslate(
            (offset shr 32).toInt().toFloat(),
            (offset and 0xffffffffL).toInt().toFloat()
        )
        matrix.preScale(Float.fromBits(scaleXBits), Float.fromBits(scaleYBits))
        with(drawable) {
            val renderModeSetting = RenderOption.MergePathsApi19
            // Layers are rebuilt only when this call returns true and a composition is loaded.
            val hardwareCheck = featureFlags.setEnabled(renderModeSetting, false)
            if (drawable.composition != null && hardwareCheck) {
                rebuildLayers()
            }
            safeMode = false
            renderMode = this@AnimationCanvasDraw.renderMode
            updateRenderMode()
            asyncUpdates = asyncUpdate
            updateComposition(this@AnimationCanvasDraw.composition)
            if (fontMap != null) {
                fontMap = null
                this@with.invalidateSelf()
            }
            if (valueState.value != null) {
                throw ClassCastException()
            }
            // The root layer also gets the flag, when it exists, so layers already built follow
            // it.
            if (outlineMasksAndMattes) {
                outlineMasksAndMattes = false
                rootLayer?.setOutlineMasksAndMattes(false)
            }
            applyingOpacityToLayers = false
            applyingShadowToLayers = true
            maintainOriginalImageBounds = false
            if (!clipToCompositionBounds) {
                clipToCompositionBounds = true
                val compositionLayer = this@with.rootLayer
                if (compositionLayer != null) {
                    compositionLayer.clipToCompositionBounds = true
                }
                this@with.invalidateSelf()
            }
            if (clipTextToBoundingBox) {
                clipTextToBoundingBox = false
                this@with.invalidateSelf()
            }
            // First marker from MARKER_KEYS that the composition defines, or null when there is
            // none.
            val markerError = LottieDriver.MARKER_KEYS.firstNotNullOfOrNull { drawable.composition!!.getMarker(it) }
            // When the context has animations disabled and a marker exists, the frame is pinned to
            // that marker's start. Otherwise progressProvider must return a Number, or the cast
            // fails.
            if (!animationsEnabled(context) && markerError != null) {
                setProgress(markerError.startProgress)
            } else {
                setProgress((progressProvider() as Number).toFloat())
            }
            // Drawable bounds start at the origin with the content size; placement in the scope
            // comes only from the matrix.
            setBounds(0, 0, this@AnimationCanvasDraw.bounds.width(), this@AnimationCanvasDraw.bounds.height())
            val precompiled = updateProgressRunnable
            val compositor = LottieDriver.PROGRESS_EXECUTOR
            val progress = animator
            val mutex = drawLock
            val compositionLayer = rootLayer
            val currentComposition = drawable.composition
            if (compositionLayer != null && currentComposition != null) {
                // A null asyncUpdates falls back to ComposeContextDefaults.DEFAULT_VALUE, and only
                // ENABLED takes the lock.
                val enabled = (asyncUpdates ?: ComposeContextDefaults.DEFAULT_VALUE) == ComposeContext.ENABLED
                try {
                    if (enabled) {
                        // While the lock is held, progress is re-synced from the animator whenever
                        // progressNeedsUpdate returns true.
                        mutex.acquire()
                        val sameProgress = this@with.progressNeedsUpdate()
                        if (sameProgress) {
                            setProgress(progress.currentValue())
                        }
                    }
                    if (this@with.safeMode) {
                        try {
                            val currentTimeMillis = drawAlpha
                            if (useSoftwareRendering) {
                                // The software path applies the matrix to the canvas itself,
                                // saving and restoring so the caller's canvas state is left
                                // unchanged.
                                nativeCanvas.save()
                                nativeCanvas.concat(matrix)
                                drawSoftware(nativeCanvas, compositionLayer)
                                nativeCanvas.restore()
                            } else {
                                compositionLayer.draw(nativeCanvas, matrix, currentTimeMillis, null)
                            }
                        } catch (error: Throwable) {
                            // In safe mode a failed draw is skipped
                        }
                    } else {
                        val currentTimeMillis = drawAlpha
                        if (useSoftwareRendering) {
                            nativeCanvas.save()
                            nativeCanvas.concat(matrix)
                            drawSoftware(nativeCanvas, compositionLayer)
                            nativeCanvas.restore()
                        } else {
                            compositionLayer.draw(nativeCanvas, matrix, currentTimeMillis, null)
                        }
                    }
                    isDirty = false
                } catch (interruption: InterruptedException) {
                    // An interrupted draw releases the lock and queues a progress update if the
                    // layer lags the animator. It then returns without rethrowing, while other
                    // failures get the same cleanup and are rethrown.
                    if (enabled) {
                        mutex.release()
                        if (compositionLayer.progress != progress.currentValue()) {
                            compositor.execute(precompiled)
                        }
                    }
                    return
                } catch (error: Throwable) {
                    if (enabled) {
                        mutex.release()
                        if (compositionLayer.progress != progress.currentValue()) {
                            compositor.execute(precompiled)
                        }
                    }
                    throw error
                }
                // On a normal exit without async updates there is no lock to release. Otherwise
                // the lock is released, and updateProgressRunnable is queued on PROGRESS_EXECUTOR
                // only if the layer's progress differs from the animator's current value.
                if (!enabled) return
                mutex.release()
                if (compositionLayer.progress == progress.currentValue()) return
                compositor.execute(precompiled)
            }
        }
    }
}
