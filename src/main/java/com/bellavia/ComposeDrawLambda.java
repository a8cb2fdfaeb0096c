/*
 * A single function object whose behavior depends on countData: 0 draws a composable's content and
 * then, while the visible supplier returns true, paints a painter over it; 1 builds a
 * ToggleableState from its captured suppliers and callback; any other value handles a work run's
 * completion error and closes its async trace section. The three Object fields hold differently
 * typed captures for each mode and are cast back inside invoke, so the constructor arguments must
 * match the chosen mode.
 */
package com.bellavia;

import android.os.Build;
import android.os.Trace;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeDrawLambda implements Function1 {
    public final int countData;
    public final Object selectionListener;
    public final boolean loading;
    public final Object backgroundTint;
    public final Object radioGroup;

    /**
     * General constructor: i picks the branch, obj, obj2 and obj3 land in selectionListener,
     * backgroundTint and radioGroup in that order, and z becomes loading.
     */
    public ComposeDrawLambda(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.countData = i;
        this.selectionListener = obj;
        this.loading = z;
        this.backgroundTint = obj2;
        this.radioGroup = obj3;
    }

    /**
     * Always sets countData to 1, so objects built this way take the toggleable-state branch, and
     * loading is passed on as that state's first argument.
     */
    public ComposeDrawLambda(boolean loading, Function0 selectionListener, Function0 backgroundTint, Function1 radioGroup) {
        this.countData = 1;
        this.loading = loading;
        this.selectionListener = selectionListener;
        this.backgroundTint = backgroundTint;
        this.radioGroup = radioGroup;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.countData) {
            case 0:
                {
                    Function0 visible = (Function0) this.selectionListener;
                    Painter painter = (Painter) this.backgroundTint;
                    DrawStyle drawStyle = (DrawStyle) this.radioGroup;
                    ContentDrawScope drawWithContent = (ContentDrawScope) p0;
                    // Content is drawn first, so the painter is layered on top of it; when visible
                    // returns false, only the content appears.
                    drawWithContent.drawContent();
                    Unit result;
                    if (!(Boolean) visible.invoke()) {
                        result = Unit.INSTANCE;
                    } else {
                        // Mirror the painter horizontally when requested.
                        if (loading) {
                            long s0 = drawWithContent.s0();
                            DrawContext drawContext = drawWithContent.getDrawContext();
                            long a3 = drawContext.a();
                            drawContext.getCanvas().r();
                            // a3 is read before the draw context is changed, and the finally block
                            // passes it to StringUtils.restore, so the canvas state is put back
                            // even if painting throws.
                            try {
                                drawContext.c().j(-1.0F, 1.0F, s0);
                                DrawScope.u(drawWithContent, painter, 0L, drawStyle, 46);
                            } finally {
                                StringUtils.restore(drawContext, a3);
                            }
                        } else {
                            // Without the loading flag, the painter is drawn with the same
                            // arguments but with no change to the draw context.
                            DrawScope.u(drawWithContent, painter, 0L, drawStyle, 46);
                        }
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            case 1:
                {
                    Function0 first = (Function0) this.selectionListener;
                    Function0 second = (Function0) this.backgroundTint;
                    Function1 callback = (Function1) this.radioGroup;
                    ToggleableScope scope = (ToggleableScope) p0;
                    return new ToggleableState(loading, first, second, scope, callback);
                }
            default:
                {
                    WorkStopState stopState = (WorkStopState) this.selectionListener;
                    String sectionName = (String) this.backgroundTint;
                    WorkRun workRun = (WorkRun) this.radioGroup;
                    Throwable error = (Throwable) p0;
                    if (error instanceof WorkStoppedException) {
                        int reason = ((WorkStoppedException) error).reason;
                        // compareAndSet succeeds only while stopReason still holds -256, so the
                        // first WorkStoppedException records its reason and triggers
                        // notifyStopped; later ones leave both untouched.
                        if (stopState.stopReason.compareAndSet(-256, reason)) {
                            stopState.notifyStopped();
                        }
                    }
                    // The trace section is ended only when loading is set and a section name was
                    // captured; on both paths, the run id's hash code is passed as the section
                    // cookie.
                    if (loading && sectionName != null) {
                        Tracer tracer = workRun.config.tracer;
                        int hashCode = workRun.id.hashCode();
                        tracer.getClass();
                        if (Build.VERSION.SDK_INT >= 29) {
                            TraceApi29.endAsyncSection(hashCode, UiSupport.traceSectionName(sectionName));
                        } else {
                            String traceName = UiSupport.traceSectionName(sectionName);
                            try {
                                // Older platforms only expose asyncTraceEnd through reflection.
                                if (UiSupport.asyncTraceEndMethod == null) {
                                    Class[] parameterTypes = {long.class, String.class, int.class};
                                    UiSupport.asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", parameterTypes);
                                }
                                UiSupport.asyncTraceEndMethod.invoke(null, UiSupport.traceTag, traceName, hashCode);
                            } catch (Exception e) {
                                UiSupport.reportTraceFailure("asyncTraceEnd", e);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
