/*
 * Captures every argument of one SurfaceComponents.actionSurface call. Each time it is invoked as
 * a Kotlin Function2 with a Composer, it replays that call, so the same surface can be composed
 * again with a new Composer.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlinx.coroutines.flow.Flow;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker2 implements Function2 {

	public final ComposableLambda interactionSource;

	public final Function0 content;

	public final Modifier modifier;

	public final boolean enabled;

	public final Shape config;

	public final long primaryColor;

	public final long secondaryColor;

	public final float elevation;

	public final Flow shape;

	public final int changed;

	public final int defaultFlags;

	/**
	 * Arguments are kept under these parameter names, so config holds a Shape and shape holds a
	 * Flow. invoke passes them back in the order actionSurface takes them, with interactionSource
	 * right after shape.
	 */
	public ContentInvoker2(final Function0 function0, final Modifier modifier, final boolean enabled, final Shape config, final long primaryColor, final long secondaryColor, final float elevation, final Flow shape, final ComposableLambda interactionSource, final int changed, final int defaultFlags) {
		this.content = function0;
		this.modifier = modifier;
		this.enabled = enabled;
		this.config = config;
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
		this.elevation = elevation;
		this.shape = shape;
		this.interactionSource = interactionSource;
		this.changed = changed;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object o, Object o2) {
		Composer p0 = (Composer) o;
		int i = ((Integer) o2).intValue();
		// The saved changed mask gets its lowest bit set before going through
		// RecomposeScopeImplKt.updateChangedFlags, so a saved 6 goes in as 7. defaultFlags is
		// passed as stored.
		SurfaceComponents.actionSurface(this.content, this.modifier, this.enabled, this.config, this.primaryColor, this.secondaryColor, this.elevation, this.shape, this.interactionSource, p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
		return Unit.INSTANCE;
	}
}
