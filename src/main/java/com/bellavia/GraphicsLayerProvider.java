/*
 * Hands out graphics layers for one AndroidComposeView, choosing the layer backing by API level,
 * and runs a one-time step on each layer handed back. From API 29 it builds ModernLayerImpl. Below
 * that it tries ViewLayerImpl, and after the first construction failure every instance uses
 * FallbackLayerImpl, hosted in one lazily added container view. getLayer and setLayer hold the
 * same lock. The constructor registers component callbacks on the application context if the view
 * is already attached, then listens for attach changes.
 */
package com.bellavia;

import android.content.Context;
import android.os.Build;

import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.layer.view.DrawChildContainer;
import androidx.compose.ui.graphics.layer.view.ViewLayerContainer;
import androidx.compose.ui.platform.AndroidComposeView;

import com.bellavia.ordering.R;

import kotlin.Unit;

public final class GraphicsLayerProvider implements GraphicsLayerHolder {

    public boolean componentCallbacksRegistered;
    public ViewLayerContainer layerContainer;
    public final AndroidComposeView composeView;
    public final Object lock;
    public final ComponentCallbacksListener componentCallbacks;
    /**
     * Static, so one failure turns off the ViewLayerImpl path for every provider. Nothing in this
     * class sets it back to true.
     */
    public static boolean legacyLayersEnabled = true;

    @Override
    public final GraphicsLayer getLayer() {
        synchronized (lock) {
            AndroidComposeView view = composeView;
            if (Build.VERSION.SDK_INT >= 29) {
                DrawingIdHelper.getUniqueDrawingId(view);
            }

            LayerImpl impl;
            if (Build.VERSION.SDK_INT >= 29) {
                impl = new ModernLayerImpl();
            } else if (legacyLayersEnabled) {
                try {
                    impl = new ViewLayerImpl(
                        composeView,
                        new LayerRenderer(),
                        new LayerOutline()
                    );
                } catch (Throwable throwable) {
                    // Later calls below API 29 then skip the try and go straight to the fallback.
                    legacyLayersEnabled = false;
                    impl = new FallbackLayerImpl(
                        getOrCreateLayerContainer(composeView)
                    );
                }
            } else {
                impl = new FallbackLayerImpl(
                    getOrCreateLayerContainer(composeView)
                );
            }

            return new GraphicsLayer(impl);
        }
    }

    @Override
    public final void setLayer(GraphicsLayer layer) {
        synchronized (lock) {
            // Testing and setting r under the lock means b() runs at most once per layer through
            // this method, even if it is called repeatedly or concurrently.
            if (!layer.r) {
                layer.r = true;
                layer.b();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Called only from getLayer while the lock is held. The first call creates, attaches and
     * caches the container, so all fallback layers share one child view.
     */
    public final DrawChildContainer getOrCreateLayerContainer(AndroidComposeView composeView) {
        ViewLayerContainer container = layerContainer;
        if (container == null) {
            Context context = composeView.getContext();
            container = new ViewLayerContainer(context);
            // Children are not clipped, so layer content outside the container's bounds can still
            // draw.
            container.setClipChildren(false);
            container.setClipToPadding(false);
            container.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
            // Index -1 appends the container after the existing children.
            composeView.addView(container, -1);
            layerContainer = container;
        }
        return container;
    }

    public GraphicsLayerProvider(AndroidComposeView composeView) {
        this.composeView = composeView;
        this.lock = new Object();
        this.componentCallbacks = new ComponentCallbacksListener(this);

        // Register the component callbacks listener if attached to a window
        if (composeView.isAttachedToWindow()) {
            Context context = composeView.getContext();
            if (!componentCallbacksRegistered) {
                context.getApplicationContext().registerComponentCallbacks(componentCallbacks);
                componentCallbacksRegistered = true;
            }
        }

        // Listen for attach state changes of the view
        composeView.addOnAttachStateChangeListener(new ViewAttachListener(this, 0));
    }
}
