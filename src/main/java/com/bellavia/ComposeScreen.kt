package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/**
 * The app's Compose screen root: the theme that a fragment's compose content runs in. It provides
 * the theme's locals (dimensions, typography, colours) and composes the screen's content inside
 * them. The first argument is the screen's theme state (the fragment's ui state, null where the
 * screen has none); the theme's values are the same for every state.
 */
object ComposeScreen {
    @JvmField val localDimensions = LocalDimensions
    @JvmField val localTypography = LocalAppTypography
    @JvmField val LocalTypography = LocalAppTypography
    @JvmField val typography = LocalAppTypography
    @JvmField val typographyLocal = LocalAppTypography

    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun render(state: Any?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) {
        composer.startProviders(
            arrayOf(
                LocalDimensions provides AppDimensions,
                LocalAppTypography provides AppTypography,
                ColorLocals.localColors provides AppColors,
            )
        )
        content.invoke(composer, (changed shr 3) and 14)
        composer.endProviders()
    }

    @JvmStatic
    fun Content(state: Any?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) =
        render(state, content, composer, changed, defaults)

    @JvmStatic
    fun Root(state: Any?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) =
        render(state, content, composer, changed, defaults)

    @JvmStatic
    fun show(state: Any?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) =
        render(state, content, composer, changed, defaults)
}
