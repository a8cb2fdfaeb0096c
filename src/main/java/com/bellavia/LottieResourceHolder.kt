package com.bellavia

import androidx.annotation.RawRes

/**
 * Lottie animation resource together with its image assets folder and repeat count.
 *
 * @property animationRes raw resource ID for the Lottie animation file
 * @property imageAssetsFolder assets subfolder containing animation images
 * @property repeatCount repeat count for the animation
 */

public data class LottieResourceHolder(
    @param:RawRes public val animationRes: Int,
    public val imageAssetsFolder: String? = null,
    public val repeatCount: Int = 0,
)
