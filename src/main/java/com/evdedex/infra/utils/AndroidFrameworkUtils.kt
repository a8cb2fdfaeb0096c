/*
 * Gathers independent static helpers that read device, display, package and theme facts from the
 * Android framework, and create shareable file URIs. Width and height each build fresh metrics
 * through displayMetrics, while the resources and the FileProvider authority come from Infra.
 */
package com.evdedex.infra.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.core.content.FileProvider

import com.evdedex.infra.Infra

import java.io.File
import java.io.IOException

object AndroidFrameworkUtils {

    @JvmStatic
    val Context.appVersion: String
        get() {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // versionName may be null, so an empty string is returned instead.
            return packageInfo.versionName.orEmpty()
        }

    @JvmStatic
    val WindowManager.displayMetrics: DisplayMetrics
        get() {
            // If defaultDisplay is null the metrics keep their zero defaults, so the width and
            // height both read 0.
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            defaultDisplay?.getMetrics(metrics)
            return metrics
        }

    @JvmStatic
    val WindowManager.displayMetricsHeight: Int
        get() = displayMetrics.heightPixels

    @JvmStatic
    val WindowManager.displayMetricsWidth: Int
        get() = displayMetrics.widthPixels

    /**
     * Get Android manufacturer
     */
    @JvmStatic
    fun getManufacturer() : String {
        return Build.MANUFACTURER
    }

    /**
     * Shorthand for getting the resources.
     */
    @JvmStatic
    fun getResources() : Resources = Infra.instance.applicationContext.resources

    /**
     * Get the Sdk version.
     * @return Integer - Returns the current sdk version as an integer.
     */
    @JvmStatic
    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    @JvmStatic
    @Throws(IOException::class)
    fun getUriForFile(context: Context, folder: File): Uri {
        // Calls within the same millisecond get the same name, and createNewFile then returns
        // false and leaves the existing file in place.
        val file = File(folder, "image" + System.currentTimeMillis() + ".jpg")
        file.createNewFile()
        // The authority is Infra's prefix joined directly to the package name, with no separator.
        val contentUri = FileProvider.getUriForFile(context!!, Infra.getFileProviderAuthorityPrefix() +
                context.packageName, file)
        return contentUri
    }

    @JvmStatic
    fun obtainStyledAttributesByResID(activity: Activity?, resId: Int): TypedArray? =
         activity?.theme?.obtainStyledAttributes(intArrayOf(resId))
}
