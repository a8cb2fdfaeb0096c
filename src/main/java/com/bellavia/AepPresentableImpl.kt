/*
 * Shows a presentable whose content is drawn in Compose. At construction it wraps the owner's
 * bitmap in an ImageResourceHolder and stores it in the shared image state, so the composable
 * content has the image before any view exists. createView then builds a ComposeView from a themed
 * copy of the activity's context and sets PresentableContentLambda as its content. Back presses
 * are never handled here.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as LazyState
import androidx.compose.runtime.MutableState as MutableValue

import android.app.Activity
import android.graphics.Bitmap
import android.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import com.bellavia.ordering.R
import java.util.ArrayList
import com.adobe.marketing.mobile.services.Log as AdobeLogger

class AepPresentableImpl(
    val viewModel: ContextedDelegate,
    val bitmapState: PresentationState,
    bootstrap: AirshipBootstrap,
    appLifecycleProvider: AppLifecycleProvider,
    mainScope: AppMainScope
) : PresentableBase(viewModel, bootstrap, appLifecycleProvider, mainScope) {

    init {
        // The non-null casts throw ClassCastException if the owner's bitmap is missing or not a
        // Bitmap, so the presentable cannot be built without one.
        val bitmap = viewModel.owner.bitmap as Bitmap
        val state = bitmapState.imageState as MutableValue
        val l = ImageResourceHolder(bitmap)
        (state as LazyState<Any?>).value = l
    }

    override fun createView(activity: Activity): ComposeView {
        // Starts as the plain activity so that, if building the themed context fails, the view is
        // still created with the activity's own theme.
        var context: ContextThemeWrapper = activity
        try {
            val theme = activity.resources.newTheme()
            // Copying the activity theme first keeps all of its attributes; applyStyle with force
            // true then replaces only the attributes the override style defines.
            theme.setTo(activity.theme)
            val themedContext = ContextThemeWrapper(activity, theme)
            themedContext.theme.applyStyle(R.style.AepSdkUiService_OverrideTheme, true)
            context = themedContext
        } catch (e: Exception) {
            AdobeLogger.error("Services", "AEPPresentable", "Error while creating themed context", e)
        }
        val view = ComposeView(context, null, 6)
        view.setContent(
            composableLambdaInstance(302621519, true, PresentableContentLambda(this, 7)) as @Composable () -> Unit
        )
        return view
    }

    override fun getPresentable(): UniqueIdEntity {
        return viewModel
    }

    override fun canHandleBack(list: ArrayList<*>): Boolean {
        // Always false, whatever the list holds.
        return false
    }
}
