/*
 * On each broadcast it receives, asks LoyaltyRewardsWidget to refresh by sending it an update
 * action with the ids of all its placed widgets, the same request that onEnabled builds.
 */
package com.bellavia.ordering.ui.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class WidgetBootupReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val javaClass = LoyaltyRewardsWidget::class.java
        val launchFallback = Intent(context, javaClass)
        launchFallback.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // With no widgets placed the array is empty, and the update then pushes to no id.
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, javaClass.name))
        launchFallback.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        context.sendBroadcast(launchFallback)
    }
}
