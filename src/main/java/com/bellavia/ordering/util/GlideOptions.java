package com.bellavia.ordering.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type that GlideRequests keeps as its default options (the form of Glide's
 * generated API; its annotation processor isn't run, so only what GlideRequests uses stands here).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
