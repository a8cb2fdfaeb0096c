/*
 * Acts as the draw scope handed to draw modifier nodes. Drawing and unit calls go to one owned
 * CanvasDrawScopeImpl. drawNodeWithLayer points that scope's draw context at one node's canvas,
 * size, density, layout direction and layer while the node draws, and records the node in
 * drawingNode. drawContent uses drawingNode to find what lies beneath it: either the next draw
 * nodes further down the same modifier chain, drawn through their owner's shared scope, or else
 * the coordinator content. drawContent therefore only works while drawNodeWithLayer is running.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.graphics.Brush as ColorStyle
import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.NodeCoordinator

class DelegatingContentDrawScope : DrawScope, ContentDrawScope {
	/**
	 * drawNodeWithLayer sets this for the length of a draw and then puts back the earlier value,
	 * which starts as null; a null here makes drawContent throw.
	 */
	var drawingNode: DrawModifierNode? = null
	/**
	 * Every forwarded call and drawContext read go through this instance, so the context fields
	 * swapped in drawNodeWithLayer are what those calls see.
	 */
	val scope: CanvasDrawScopeImpl = CanvasDrawScopeImpl()

	override val drawContext: DrawContext
		get() = scope.drawContextImpl

	fun drawNodeWithLayer(
		canvas: Canvas,
		size: Long,
		coordinator: NodeCoordinator,
		drawNode: DrawModifierNode,
		graphicsLayer: GraphicsLayer?
	) {
		// Earlier node and context values are kept so that a nested call on this same scope
		// returns the outer node's state once it ends.
		val previousDrawingNode = drawingNode
		drawingNode = drawNode
		val layoutDirection = coordinator.layoutNode.layoutDirection
		val context = scope.drawContextImpl
		val previousDensity = context.density
		val previousLayoutDirection = context.layoutDirection
		val previousCanvas = context.canvas
		val previousSize = context.size
		val previousLayer = context.graphicsLayer as GraphicsLayer?
		context.density = coordinator
		context.layoutDirection = layoutDirection
		context.canvas = canvas
		context.size = size
		context.graphicsLayer = graphicsLayer

		// save and restore keep canvas transforms or clips made by the node out of later drawing;
		// the restores sit in finally so they also happen when draw throws.
		canvas.save()
		try {
			drawNode.draw(this)
		} finally {
			canvas.restore()
			context.density = previousDensity
			context.layoutDirection = previousLayoutDirection
			context.canvas = previousCanvas
			context.size = previousSize
			context.graphicsLayer = previousLayer
		}

		drawingNode = previousDrawingNode
	}

	override fun drawContent() {
		val context = scope.drawContextImpl
		val canvas = context.canvas

		val drawingNode = drawingNode
			?: throw ViewUtils2.throwIllegalState(
				"Attempting to drawContent for a `null` node. This usually means " +
						"that a call to ContentDrawScope#drawContent() has been captured inside a " +
						"lambda, and is being invoked outside of the draw pass. Capturing the " +
						"scope this way is unsupported - if you are trying to record drawContent " +
						"with graphicsLayer.record(), make sure you are using the " +
						"GraphicsLayer#record function within DrawScope, instead of the member " +
						"function on GraphicsLayer."
			)
		val node = drawingNode as ModifierNode
		val firstChild = node.node.child
		// Nearest child with the draw kind (4), unless a layout node (kind 2) comes first
		var next: ModifierNode? = run search@{
			// aggregateChildKindSet lets the whole scan be skipped when no node below carries the
			// draw bit (4).
			if (firstChild != null && (firstChild.aggregateChildKindSet and 4) != 0) {
				var candidate: ModifierNode? = firstChild
				while (candidate != null) {
					val kinds = candidate.kindSet
					if ((kinds and 2) != 0) {
						break
					}
					if ((kinds and 4) != 0) {
						return@search candidate
					}
					candidate = candidate.child
				}
			}
			null
		}
		if (next != null) {
			var stack: NodeVector? = null
			while (next != null) {
				// A draw node is drawn by its own coordinator's owner scope, using the
				// coordinator's size and the layer currently in the context.
				if (next is DrawModifierNode) {
					val layer = context.graphicsLayer as GraphicsLayer?
					val coordinator = next.requireCoordinator(Nodes.Draw)
					val size = IntSizes.toSize(coordinator.size)
					val layoutNode = coordinator.layoutNode
					LayoutNodeOwners.requireOwner(layoutNode).sharedDrawScope
						.drawNodeWithLayer(canvas, size, coordinator, next, layer)
				} else if ((next.kindSet and 4) != 0 && next is DelegatingModifierNode) {
					// Walk the delegates; a single drawing delegate is visited directly, several are queued
					var delegate = next.delegate
					// The first drawing delegate becomes next directly; from the second on, the
					// held first and each further one go onto stack, which is created with room
					// for 16.
					var count = 0
					while (delegate != null) {
						if ((delegate.kindSet and 4) != 0) {
							count++
							if (count == 1) {
								next = delegate
							} else {
								if (stack == null) {
									stack = NodeVector(arrayOfNulls<ModifierNode>(16))
								}
								if (next != null) {
									stack.add(next)
									next = null
								}
								stack.add(delegate)
							}
						}
						delegate = delegate.child
					}
					// With exactly one drawing delegate, next already holds it and is examined
					// again without using the stack; with none or several, the next node comes
					// from the stack.
					if (count == 1) {
						continue
					}
				}
				// The loop ends once popOrNull yields null.
				next = LayoutNodes.popOrNull(stack)
			}
			return
		}
		// No draw node lies below in this chain, so drawing falls through to the coordinator
		// hosting drawingNode.
		var coordinator = drawingNode.requireCoordinator(Nodes.Draw)
		// When this node is the coordinator's tail, its own content is the next coordinator in,
		// so wrapped is drawn instead.
		if (coordinator.tail === node.node) {
			coordinator = coordinator.wrapped!!
		}
		coordinator.draw(canvas, context.graphicsLayer as GraphicsLayer?)
	}

	override val density: Float get() = scope.density
	override val layoutDirection: TextDirection
		get() = scope.drawParams.layoutDirection

	/**
	 * This member and the draw calls below pass their arguments unchanged to scope.
	 */
	override fun Z(value: Int): Float = scope.Z(value)

	/**
	 * Computed here from scope.density instead of forwarded: with density 2.5, a0(10f) gives 4f
	 * and j0(4f) gives 10f.
	 */
	override fun a0(value: Float): Float = value / scope.density

	override fun j0(value: Float): Float = scope.density * value

	override fun G(value: Float): Int = scope.G(value)

	override fun j(value: Float): Long = scope.j(value)

	override fun v(value: Float): Long = scope.v(value)

	override fun q(value: Long): Float = scope.q(value)

	override fun k(value: Long): Long = scope.k(value)

	override fun H(value: Long): Float = scope.H(value)

	override fun a(): Long = scope.a()

	override fun w0(value: Long): Long = scope.w0(value)

	override fun f0(): Float = scope.f0()

	override fun s0(): Long = scope.s0()

	override fun r(
		color: Long,
		topLeft: Long,
		size: Long,
		alpha: Float,
		blendMode: Int
	) {
		scope.r(color, topLeft, size, alpha, blendMode)
	}

	override fun n(
		image: ImagePainter,
		topLeft: Long,
		alpha: Float,
		style: PaintStyle
	) {
		scope.n(image, topLeft, alpha, style)
	}

	override fun o(
		image: ImagePainter,
		srcOffset: Long,
		srcSize: Long,
		dstOffset: Long,
		dstSize: Long,
		alpha: Float,
		style: DrawHost,
		colorFilter: ColorFilterHolder,
		blendMode: Int,
		filterQuality: Int
	) {
		scope.o(
			image,
			srcOffset,
			srcSize,
			dstOffset,
			dstSize,
			alpha,
			style,
			colorFilter,
			blendMode,
			filterQuality
		)
	}

	override fun A0(
		color: Long,
		start: Long,
		end: Long,
		strokeWidth: Float,
		blendMode: Int
	) {
		scope.A0(color, start, end, strokeWidth, blendMode)
	}

	override fun I(
		color: Long,
		topLeft: Long,
		size: Long,
		cornerRadius: Long,
		style: DrawHost
	) {
		scope.I(color, topLeft, size, cornerRadius, style)
	}

	override fun b0(
		brush: ColorStyle,
		start: Long,
		end: Long,
		strokeWidth: Float,
		cap: Int,
		alpha: Float
	) {
		scope.b0(brush, start, end, strokeWidth, cap, alpha)
	}

	override fun d0(
		brush: ColorStyle,
		topLeft: Long,
		size: Long,
		cornerRadius: Long,
		alpha: Float,
		style: DrawHost
	) {
		scope.d0(brush, topLeft, size, cornerRadius, alpha, style)
	}

	override fun i0(
		brush: ColorStyle,
		topLeft: Long,
		size: Long,
		alpha: Float,
		style: DrawHost
	) {
		scope.i0(brush, topLeft, size, alpha, style)
	}

	override fun g0(
		color: Long,
		startAngle: Float,
		sweepAngle: Float,
		topLeft: Long,
		size: Long,
		style: DrawHost
	) {
		scope.g0(color, startAngle, sweepAngle, topLeft, size, style)
	}

	override fun r0(path: PathBuilder, color: Long) {
		scope.r0(path, color)
	}

	override fun n0(path: PathBuilder, brush: ColorStyle, alpha: Float, style: DrawHost, blendMode: Int) {
		scope.n0(path, brush, alpha, style, blendMode)
	}

	override fun h0(radius: Float, center: Long, color: Long) {
		scope.h0(radius, center, color)
	}
}
