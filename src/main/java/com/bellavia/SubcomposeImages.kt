package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageScope

/**
 * coil's SubcomposeAsyncImage of a model, without content description and with coil's defaults
 * (Alignment.Center, ContentScale.Fit), under a JVM name Java can call (coil's is mangled):
 * ComposeBridges hands it the decompiled callers' composer and flags.
 */
@Composable
@JvmName("subcomposeImage")
fun SubcomposeImage(model: Any?, modifier: Modifier, content: @Composable SubcomposeAsyncImageScope.() -> Unit) =
    SubcomposeAsyncImage(model, null, modifier, content = content)
