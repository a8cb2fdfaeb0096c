/*
 * Derives the four intrinsic sizes from the single measure method, so an implementer only has to
 * write measure. Each default method wraps the measurable in an IntrinsicRequest tagged Min or Max
 * and Width or Height. It then builds a constraints value from the given size and runs measure
 * through a MeasureScopeAdapter that carries the scope's layout direction. Width queries return
 * the result's width and height queries its height.
 */
package com.bellavia;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.f;

public interface IntrinsicMeasurePolicy extends EmptyCallbacks {
    MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints);

    /**
     * The int argument goes into the second argument of Constraints3.create. The height variants
     * below put it in the first argument and pass a different last argument.
     */
    default int minIntrinsicWidth(f scope, Measurable measurable, int i) {
        IntrinsicRequest intrinsicMeasureScope = new IntrinsicRequest(measurable, IntrinsicSizeMode.Min, IntrinsicDimension.Width, 2);
        long b = Constraints3.create(0, i, 7);
        return this.measure(new MeasureScopeAdapter(scope, scope.getLayoutDirection()), intrinsicMeasureScope, b).getWidth();
    }

    default int maxIntrinsicWidth(f scope, Measurable measurable, int i) {
        IntrinsicRequest intrinsicMeasureScope = new IntrinsicRequest(measurable, IntrinsicSizeMode.Max, IntrinsicDimension.Width, 2);
        long b = Constraints3.create(0, i, 7);
        return this.measure(new MeasureScopeAdapter(scope, scope.getLayoutDirection()), intrinsicMeasureScope, b).getWidth();
    }

    default int minIntrinsicHeight(f scope, Measurable measurable, int i) {
        IntrinsicRequest intrinsicMeasureScope = new IntrinsicRequest(measurable, IntrinsicSizeMode.Min, IntrinsicDimension.Height, 2);
        long b = Constraints3.create(i, 0, 13);
        return this.measure(new MeasureScopeAdapter(scope, scope.getLayoutDirection()), intrinsicMeasureScope, b).getHeight();
    }

    default int maxIntrinsicHeight(f scope, Measurable measurable, int i) {
        IntrinsicRequest intrinsicMeasureScope = new IntrinsicRequest(measurable, IntrinsicSizeMode.Max, IntrinsicDimension.Height, 2);
        long b = Constraints3.create(i, 0, 13);
        return this.measure(new MeasureScopeAdapter(scope, scope.getLayoutDirection()), intrinsicMeasureScope, b).getHeight();
    }
}
