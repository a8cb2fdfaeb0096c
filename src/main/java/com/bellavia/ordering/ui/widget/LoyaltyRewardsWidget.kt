/*
 * Home screen widget provider that shows the user's loyalty points and a QR reward code, or
 * fallback layouts when loading fails. An update broadcast reaches onUpdate, which runs
 * updateWidgets in a coroutine; updateWidgets reads the night mode, calls the injected use case
 * and stores points, the QR bitmap, darkMode and fallback on the provider instance. pushUpdates
 * then reads those fields through buildRemoteViews, picks one of four layout sets and sends it to
 * every widget id, so the fields must be set before pushUpdates runs. onEnabled starts the first
 * load by broadcasting an update for all of this provider's ids.
 */
package com.bellavia.ordering.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.SizeF
import android.widget.RemoteViews
import net.glxn.qrgen.android.QRCode
import com.bellavia.Failure
import com.bellavia.NumberFormats
import org.koin.core.Koin
import com.bellavia.RemoteViewsMapper
import org.koin.mp.KoinPlatformTools
import org.koin.core.component.KoinComponent
import com.bellavia.ApiSuccess
import com.bellavia.UnknownErrorState
import com.bellavia.GetLoyaltyWidgetDataUseCase
import com.bellavia.domain.model.widget.LoyaltyWidgetData
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.main.MainActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoyaltyRewardsWidget : AppWidgetProvider(), KoinComponent {

    /**
     * Shown in the points text; stays 0 until a successful load sets it.
     */
    var points: Int = 0
    /**
     * QR image of the reward code; null until a successful load, and passed to the image view as
     * it is.
     */
    var rewardCodeBitmap: Bitmap? = null
    /**
     * Set from the current configuration at the start of each updateWidgets call.
     */
    var darkMode: Boolean = false

    /**
     * Resolved from Koin on first access only; SYNCHRONIZED makes concurrent first accesses share
     * a single lookup.
     */
    val widgetDataLazy: Lazy<GetLoyaltyWidgetDataUseCase> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<GetLoyaltyWidgetDataUseCase>() }

    /**
     * Starts true, so any push before a successful load uses the fallback layouts.
     */
    var fallback: Boolean = true

    companion object {
        /**
         * On ApiSuccess the fields are filled and the scan layouts pushed; on a Failure whose
         * error is not UnknownErrorState the fallback layouts are pushed; on a Failure with
         * UnknownErrorState, or any other result, nothing is pushed and the widgets keep what they
         * showed before.
         */
        suspend fun updateWidgets(widget: LoyaltyRewardsWidget, context: Context, manager: AppWidgetManager, ids: IntArray) {
            // Keeps only the night bits of uiMode, so darkMode is true only when they equal
            // UI_MODE_NIGHT_YES.
            val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            widget.darkMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES
            val state = widget.widgetDataLazy.value.invoke(Unit)

            if (state is ApiSuccess<*>) {
                widget.fallback = false
                with(state.data as LoyaltyWidgetData) {
                    widget.points = currentPoints
                    // Barcode colours follow the theme: white on the dark widget background in
                    // dark mode, black on white otherwise. The reward code is a QR code (QRGen's
                    // QRCode: the modules' colour, then the background's).
                    widget.rewardCodeBitmap = QRCode.from(scanFabData).withColor(
                            if (widget.darkMode) context.getColor(android.R.color.white) else context.getColor(
                                android.R.color.black
                            ),
                            if (widget.darkMode) context.getColor(R.color.widget_background_color_dark) else context.getColor(android.R.color.white)
                    ).bitmap()
                    // Called only after points and the bitmap are set, because buildRemoteViews
                    // reads both fields.
                    widget.pushUpdates(context, manager, ids)
                }
            }

            if (state is Failure && state.error !is UnknownErrorState) {
                widget.fallback = true
                // Points and the bitmap are left untouched here; the fallback layouts are still
                // filled from them by buildRemoteViews.
                widget.pushUpdates(context, manager, ids)
            }
        }
    }

    /**
     * Builds one layout's views from the current fields; a tap anywhere on the root view opens
     * MainActivity with the nav_scan_fab extra set to true.
     */
    fun buildRemoteViews(context: Context, layoutId: Int): RemoteViews {
        val views = RemoteViews(context.packageName, layoutId)
        val contentIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("nav_scan_fab", true)
            action = Intent.ACTION_VIEW
        }
        // FLAG_IMMUTABLE means whoever fires the pending intent cannot fill in or change its
        // extras or action.
        val pendingIntent = PendingIntent.getActivity(context, 42, contentIntent, PendingIntent.FLAG_IMMUTABLE)

        views.setOnClickPendingIntent(R.id.parent, pendingIntent)
        views.setTextViewText(R.id.points_value_text, NumberFormats.formatPoints(points))
        views.setImageViewBitmap(R.id.img_reward_code, rewardCodeBitmap)
        return views
    }

    /**
     * Dependencies come from the default global Koin context, which must already be started when
     * widgetDataLazy is first read.
     */
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    fun pushUpdates(context: Context, manager: AppWidgetManager, appWidgetIds: IntArray) {
        // fallback is checked before darkMode: both true gives the dark fallback set, fallback
        // alone the light fallback set, darkMode alone the dark scan set, neither the light scan
        // set. Each set maps four sizes (width 150 or 250 by height 50 or 150) to a layout built
        // from the same fields.
        val remoteViews = when {
            fallback && darkMode -> RemoteViewsMapper.newRemoteViews(
                mapOf(
                    SizeF(150.0f, 50.0f) to buildRemoteViews(context, R.layout.rewards_scan_fallback_dark_widget_small),
                    SizeF(250.0f, 50.0f) to buildRemoteViews(context, R.layout.rewards_scan_fallback_dark_widget_medium),
                    SizeF(150.0f, 150.0f) to buildRemoteViews(context, R.layout.rewards_scan_fallback_dark_widget_large),
                    SizeF(250.0f, 150.0f) to buildRemoteViews(context, R.layout.rewards_scan_fallback_dark_widget_extra_large)
                )
            )

            fallback -> RemoteViewsMapper.newRemoteViews(
                mapOf(
                    SizeF(150.0f, 50.0f) to buildRemoteViews(context, R.layout.rewards_scan_fallback_widget_small),
                    SizeF(250.0f, 50.0f) to buildRemoteViews(context, R.layout.rewards_scan_fallback_widget_medium),
                    SizeF(150.0f, 150.0f) to buildRemoteViews(context, R.layout.rewards_scan_fallback_widget_large),
                    SizeF(250.0f, 150.0f) to buildRemoteViews(context, R.layout.rewards_scan_fallback_widget_extra_large)
                )
            )

            darkMode -> RemoteViewsMapper.newRemoteViews(
                mapOf(
                    SizeF(150.0f, 50.0f) to buildRemoteViews(context, R.layout.rewards_scan_dark_widget_small),
                    SizeF(250.0f, 50.0f) to buildRemoteViews(context, R.layout.rewards_scan_dark_widget_medium),
                    SizeF(150.0f, 150.0f) to buildRemoteViews(context, R.layout.rewards_scan_dark_widget_large),
                    SizeF(250.0f, 150.0f) to buildRemoteViews(context, R.layout.rewards_scan_dark_widget_extra_large)
                )
            )

            else -> RemoteViewsMapper.newRemoteViews(
                mapOf(
                    SizeF(150.0f, 50.0f) to buildRemoteViews(context, R.layout.rewards_scan_widget_small),
                    SizeF(250.0f, 50.0f) to buildRemoteViews(context, R.layout.rewards_scan_widget_medium),
                    SizeF(150.0f, 150.0f) to buildRemoteViews(context, R.layout.rewards_scan_widget_large),
                    SizeF(250.0f, 150.0f) to buildRemoteViews(context, R.layout.rewards_scan_widget_extra_large)
                )
            )
        }

        // Every id receives the same RemoteViews object.
        for (id in appWidgetIds) {
            manager.updateAppWidget(id, remoteViews)
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Without a context no broadcast can be sent, so the method stops here.
        context ?: return
        val javaClass = LoyaltyRewardsWidget::class.java
        val launchFallback = Intent(context, javaClass)
        launchFallback.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // Collects every placed widget of this provider so the update covers all of them.
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, javaClass.name))
        launchFallback.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        // The broadcast comes back to this provider, and its update action runs onUpdate, which
        // loads the data.
        context.sendBroadcast(launchFallback)
    }

    /**
     * super dispatches the standard widget actions, so update broadcasts still reach onUpdate; the
     * check below also opens MainActivity for any broadcast carrying the nav_scan_fab extra.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent?.extras?.getBoolean("nav_scan_fab") == true) {
            val contentIntent = Intent(context, MainActivity::class.java)
            contentIntent.putExtra("nav_scan_fab", true)
            // NEW_TASK is required because a receiver's context is not an activity.
            contentIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(contentIntent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val job: suspend () -> Unit = {
            updateWidgets(this@LoyaltyRewardsWidget, context, appWidgetManager, appWidgetIds)
        }

        // goAsync lets onUpdate return while the coroutine runs; the finally finishes
        // pendingResult exactly once, even if job throws.
        val pendingResult = goAsync()
        // Keeps the broadcast alive until the asynchronous update has finished
        GlobalScope.launch(block = {
            try {
                job()
            } finally {
                pendingResult.finish()
            }
        })
    }
}
