/*
 * Holds fixed image-loading defaults: four cache policies, a provider factory, automatic matching,
 * a default bitmap config, RGB565 allowed and three enabled network policies, with equals and
 * hashCode over all eleven fields.
 */
package com.bellavia

import android.graphics.Bitmap

public class ImageLoaderOptions {
    public val memoryCacheFactory: CachePolicy
    public val dataFetcherFactory: CachePolicy
    public val decoderFactory: CachePolicy
    public val transcoderFactory: CachePolicy
    public val keyer: ProviderFactory
    public val precision: MatchMode
    public val bitmapConfig: Bitmap.Config
    public val allowRgb565: Boolean
    public val memoryCachePolicy: NetworkPolicy
    public val diskCachePolicy: NetworkPolicy
    public val networkCachePolicy: NetworkPolicy

    /**
     * Each chained assignment copies the field set just before it, so dataFetcherFactory,
     * decoderFactory and transcoderFactory share one object, while memoryCacheFactory comes from a
     * separate source; the three NetworkPolicy fields all hold ENABLED.
     */
    init {
        // Only read; the value is not used
        PolicyRegistry.instance
        memoryCacheFactory = PolicyDefaults.instance.primaryPolicy
        dataFetcherFactory = SharedCachePolicy.shared
        decoderFactory = dataFetcherFactory
        transcoderFactory = decoderFactory
        keyer = ProviderFactoryDefaults.defaultFactory
        precision = MatchMode.AUTOMATIC
        bitmapConfig = Closer.defaultBitmapConfig
        allowRgb565 = true
        memoryCachePolicy = NetworkPolicy.ENABLED
        diskCachePolicy = memoryCachePolicy
        networkCachePolicy = diskCachePolicy
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageLoaderOptions) return false
        return memoryCacheFactory == other.memoryCacheFactory &&
                dataFetcherFactory == other.dataFetcherFactory &&
                decoderFactory == other.decoderFactory &&
                transcoderFactory == other.transcoderFactory &&
                keyer == other.keyer &&
                precision == other.precision &&
                bitmapConfig == other.bitmapConfig &&
                allowRgb565 == other.allowRgb565 &&
                memoryCachePolicy == other.memoryCachePolicy &&
                diskCachePolicy == other.diskCachePolicy &&
                networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Folds the fields in equals order, multiplying by 31 at each step; Int overflow just wraps.
     */
    override fun hashCode(): Int {
        var result = memoryCacheFactory.hashCode()
        result = result * 31 + dataFetcherFactory.hashCode()
        result = result * 31 + decoderFactory.hashCode()
        result = result * 31 + transcoderFactory.hashCode()
        result = result * 31 + keyer.hashCode()
        result = result * 31 + precision.hashCode()
        result = result * 31 + bitmapConfig.hashCode()
        // Boolean hashes are 1231 for true and 1237 for false, so the default allowRgb565 of true
        // adds 1231.
        result = result * 31 + allowRgb565.hashCode()
        // 923521 == 31^4
        result = (result * 31 + false.hashCode()) * 923521
        // The line above adds a constant false term and a constant scale that are the same for
        // every instance, so equal objects still get equal hashes.
        result += memoryCachePolicy.hashCode()
        result = result * 31 + diskCachePolicy.hashCode()
        result = result * 31 + networkCachePolicy.hashCode()
        return result
    }
}
