package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest

/** Loads and draws [request]'s image, scaled by [contentScale]; a decorative image, so no content description. */
@Composable
fun CoilImage(request: ImageRequest, modifier: Modifier, contentScale: ContentScale) {
    AsyncImage(model = request, contentDescription = null, modifier = modifier, contentScale = contentScale)
}
