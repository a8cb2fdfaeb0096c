package com.bellavia.ordering.util

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide module class.
 */
@GlideModule
class GlideUtil : AppGlideModule()
