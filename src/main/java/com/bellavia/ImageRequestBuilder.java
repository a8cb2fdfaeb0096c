/*
 * Mutable builder for an image request, created either empty with library defaults or as a copy of
 * an existing request bound to a given context. build resolves each unset field in turn. It tries
 * explicit values first, then fallbacks copied off the source request, then the defaults object or
 * a computed value. It returns a new request. Lifecycle and size resolution depend on the
 * builder's context, which every built request is tied to.
 */
package com.bellavia;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import okhttp3.Headers;

public final class ImageRequestBuilder {
    public final boolean allowHardware;
    public Boolean allowRgb565;
    public Lifecycle lifecycle;
    public final boolean memoryCacheEnabled;
    public ImageTarget target;
    public Decoder2 listener;
    public final HeadersBuilder headers;
    public Integer width;
    public Integer height;
    public Integer maxSize;
    public SizeResolver sizeResolver;
    public Scale scale;
    public DecoderSource decoder;
    public ImageLoaderOptions defaults;
    public final LinkedHashMap transformations;
    public final List transformationList;
    public Object data;
    public final ParametersBuilder parameters;
    /**
     * Context every built request is tied to; also used to find a lifecycle and to make the
     * default size resolver.
     */
    public final Context tags;
    /**
     * Fallbacks hold the source request's resolved values; build consults them only when the
     * explicit fields are null.
     */
    public SizeResolver fallbackSizeResolver;
    public Scale fallbackScale;

    public ImageRequestBuilder(ImageRequest imageRequest, Context context) {
        this.tags = context;
        this.defaults = imageRequest.defaults;
        this.data = imageRequest.data;
        this.target = imageRequest.target;
        FilterKey filterKey = imageRequest.filterKey;
        this.listener = filterKey.listener;
        this.transformationList = imageRequest.transformationList;
        this.decoder = filterKey.decoder;
        // Headers get a new OkHttp builder seeded from the source, which build turns back into a
        // Headers value.
        this.headers = imageRequest.headers.newBuilder();
        this.transformations = MapsKt.R(imageRequest.transformations.map);
        this.allowHardware = imageRequest.allowHardware;
        this.allowRgb565 = filterKey.allowRgb565;
        this.memoryCacheEnabled = imageRequest.memoryCacheEnabled;
        Parameters parameters2 = imageRequest.parameters;
        this.parameters = new ParametersBuilder(parameters2);
        this.width = imageRequest.width;
        this.height = imageRequest.height;
        this.maxSize = imageRequest.maxSize;
        this.sizeResolver = filterKey.sizeResolver;
        this.scale = filterKey.scale;
        // Lifecycle and fallbacks only carry over when the request belongs to the same context.
        if (imageRequest.context == context) {
            this.lifecycle = imageRequest.lifecycle;
            this.fallbackSizeResolver = imageRequest.sizeResolver;
            this.fallbackScale = imageRequest.scale;
            return;
        }
        // Otherwise they are cleared so build derives them from the new context; the explicit
        // sizeResolver and scale still carry over.
        this.lifecycle = null;
        this.fallbackSizeResolver = null;
        this.fallbackScale = null;
    }

    public ImageRequestBuilder(Context context) {
        this.tags = context;
        this.defaults = ImageDefaults.OPTIONS;
        this.data = null;
        this.target = null;
        this.listener = null;
        this.transformationList = EmptyList.INSTANCE;
        this.decoder = null;
        // Headers, transformations and parameters start null; build replaces each null with its
        // EMPTY value.
        this.headers = null;
        this.transformations = null;
        this.allowHardware = true;
        this.allowRgb565 = null;
        this.memoryCacheEnabled = true;
        this.parameters = null;
        this.width = null;
        this.height = null;
        this.maxSize = null;
        this.sizeResolver = null;
        this.scale = null;
        this.lifecycle = null;
        this.fallbackSizeResolver = null;
        this.fallbackScale = null;
    }

    public final ImageRequest build() {
        Lifecycle lifecycle;
        Object obj = this.data;
        // With no data set, build substitutes a fixed constant.
        if (obj == null) {
            obj = AirshipBootstrap.TYPE_EIGHT;
        }
        Object obj2 = obj;
        ImageTarget obj3 = this.target;
        Bitmap.Config config = this.defaults.defaults;
        Decoder2 decoder2 = this.listener;
        // Listener and decoder fall back to the defaults object when unset.
        if (decoder2 == null) {
            decoder2 = this.defaults.listener;
        }
        DecoderSource decoderSource = this.decoder;
        if (decoderSource == null) {
            decoderSource = this.defaults.context;
        }
        HeadersBuilder headersBuilder = this.headers;
        Headers build = headersBuilder != null ? headersBuilder.build() : null;
        // With no header builder, as after the empty constructor, DefaultHeaders.EMPTY is used.
        if (build == null) {
            build = DefaultHeaders.EMPTY;
        } else {
            Bitmap.Config[] configArr = DefaultHeaders.SUPPORTED_CONFIGS;
        }
        LinkedHashMap linkedHashMap = this.transformations;
        // A null transformations map, as in the empty constructor, yields HeaderMap.EMPTY.
        HeaderMap headerMap = linkedHashMap != null ? new HeaderMap(MapUtils.toImmutableMap(linkedHashMap)) : null;
        if (headerMap == null) {
            headerMap = HeaderMap.EMPTY;
        }
        Boolean bool = this.allowRgb565;
        // A null allowRgb565 defers to the defaults' width flag.
        boolean booleanValue = bool != null ? bool.booleanValue() : this.defaults.width;
        this.defaults.getClass();
        ImageLoaderOptions imageLoaderOptions = this.defaults;
        NetworkPolicy networkPolicy = imageLoaderOptions.clearTexture;
        NetworkPolicy networkPolicy2 = imageLoaderOptions.processImage;
        NetworkPolicy networkPolicy3 = imageLoaderOptions.onScaleEnded;
        CachePolicy cachePolicy = imageLoaderOptions.updateLightEstimate;
        CachePolicy cachePolicy2 = imageLoaderOptions.setupBlendReflections;
        CachePolicy cachePolicy3 = imageLoaderOptions.setupBlendAmbientLightmap;
        CachePolicy cachePolicy4 = imageLoaderOptions.replaceEnvironment;
        Lifecycle lifecycle2 = this.lifecycle;
        Context context = this.tags;
        if (lifecycle2 == null) {
            // Walk the context wrappers until a lifecycle owner is found.
            Context context2 = context;
            while (true) {
                if (context2 instanceof LifecycleOwner) {
                    lifecycle = ((LifecycleOwner) context2).getLifecycle();
                    break;
                } else if (context2 instanceof ContextWrapper) {
                    context2 = ((ContextWrapper) context2).getBaseContext();
                } else {
                    lifecycle = null;
                    break;
                }
            }
            if (lifecycle == null) {
                lifecycle = GlobalLifecycle.INSTANCE;
            }
        } else {
            lifecycle = lifecycle2;
        }
        SizeResolver resolvedSizeResolver = this.sizeResolver;
        // Order is explicit resolver, then the source request's resolver, then a new screen-based
        // resolver for this context.
        if (resolvedSizeResolver == null) {
            SizeResolver fallbackResolver = this.fallbackSizeResolver;
            if (fallbackResolver == null) {
                fallbackResolver = new ScreenSizeResolverFactory(context);
            }
            resolvedSizeResolver = fallbackResolver;
        }
        Scale scale2 = this.scale;
        // Same order for scale, ending at FIT when neither is set.
        if (scale2 == null && (scale2 = this.fallbackScale) == null) {
            scale2 = Scale.FIT;
        }
        Scale scale3 = scale2;
        ParametersBuilder parametersBuilder = this.parameters;
        // Parameters are rebuilt from the builder's entries, or EMPTY when no builder exists.
        Parameters parameters2 = parametersBuilder != null ? new Parameters(MapUtils.toImmutableMap(parametersBuilder.entries)) : null;
        if (parameters2 == null) {
            parameters2 = Parameters.EMPTY;
        }
        Integer num = this.width;
        Integer num2 = this.height;
        Integer num3 = this.maxSize;
        // The filter key takes the raw fields, not the resolved ones, so unset values stay null in
        // it.
        FilterKey filterKey = new FilterKey(this.sizeResolver, this.scale, this.decoder, this.listener, this.allowRgb565);
        ImageLoaderOptions imageLoaderOptions2 = this.defaults;
        boolean z = this.memoryCacheEnabled;
        return new ImageRequest(context, obj2, obj3, config, decoder2, this.transformationList, decoderSource, build, headerMap, this.allowHardware, booleanValue, false, z, networkPolicy, networkPolicy2, networkPolicy3, cachePolicy, cachePolicy2, cachePolicy3, cachePolicy4, lifecycle, resolvedSizeResolver, scale3, parameters2, num, num2, num3, filterKey, imageLoaderOptions2);
    }

    public final void setWidth(int i) {
        // Boxes the width; null means no width was set.
        this.width = Integer.valueOf(i);
    }

    public final void configureDecoder() {
        // Replaces any decoder copied from a source request or set earlier.
        this.decoder = new MemoryCache(100);
    }
}
