/*
 * Fixed image options: memory cache, disk cache and skipDecodeCheck all true, threadCount 4, and
 * priority set to Coil's RESPECT_PERFORMANCE EXIF policy; every field is final.
 */
package com.bellavia;

import coil.decode.ExifOrientationPolicy;

public final class ImageOptions {
    public final boolean memoryCache;
    public final boolean diskCache;
    public final boolean skipDecodeCheck;
    public final int threadCount;
    public final ExifOrientationPolicy priority;

    public ImageOptions() {
        this.priority = ExifOrientationPolicy.RESPECT_PERFORMANCE;
        this.skipDecodeCheck = true;
        this.memoryCache = true;
        this.diskCache = true;
        this.threadCount = 4;
    }
}
