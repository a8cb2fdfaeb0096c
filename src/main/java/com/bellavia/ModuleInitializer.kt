/*
 * Carries out one of four actions tied to the stored context, chosen by caseIndex: registering
 * that context in a Koin module, building and restoring a controller, drawing a status dot, or
 * building a WebView. Every case uses the stored context. The argument supplies the module, bundle
 * or draw scope, and in the last case it is only cast.
 */
package com.bellavia

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R
import com.fullstory.FS
import androidx.compose.ui.graphics.toArgb
import org.koin.core.module.Module
import org.koin.dsl.bind
import android.webkit.WebViewClient as ContentWebViewClient

class ModuleInitializer(
    @JvmField val context: Context,
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val module = value as Module
                // An Application is registered under the Application type and then also bound to
                // Context. Any other context is registered only as Context, so Application lookups
                // fail for it. Only modules marked createdAtStart get an eager instance, which is
                // created when the container starts.
                if (context is Application) {
                    module.single<Application> { context } bind Context::class
                } else {
                    module.single<Context> { context }
                }
                Unit
            }
            1 -> {
                val bundle = value as Bundle?
                val controller = ControllerFactory.create(context)
                // The bundle may be null and is passed to restoreState unchanged; the restored
                // controller is the result.
                controller.restoreState(bundle)
                controller
            }
            2 -> {
                val scope = value as DrawScope
                // The radius is 10 dp converted with the scope's density, so it is 20 px at
                // density 2. With no center given, the dot sits at the center of the draw area.
                scope.drawCircle(Color(context.getColor(R.color.bg_status_dot_dark_red)), with(scope) { 10.dp.toPx() })
                Unit
            }
            else -> {
                // Any caseIndex above 2 or below 0 lands here; the WebView is built from the
                // stored context, not from the argument.
                value as Context
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    background = null
                    setBackgroundColor(ColorPalette.backgroundColor.toArgb())
                    setLayerType(View.LAYER_TYPE_NONE, null)
                    // Cached content is used whenever present, even if expired, and the network is
                    // used only otherwise.
                    settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    settings.javaScriptEnabled = true
                    FS.setWebViewClient(this, ContentWebViewClient())
                }
            }
        }
    }
}
