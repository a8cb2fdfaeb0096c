/*
 * Converts image-request data into another form chosen by mode. A byte array becomes a ByteBuffer,
 * a local file URI a File, and an HttpUrl a string. A resource id or named android.resource URI
 * becomes a numeric android.resource URI, and a string becomes a Uri. Null comes back when the
 * input fails the mode's rules, and a wrong input type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl
import coil.request.Options as LoaderOptions
import coil.util.isAssetUri

// The mode selects which kind of input this mapper converts.
class SourceMapper(
    val mode: Int,
) {
    fun map(data: Any, options: LoaderOptions): Any? =
        when (mode) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val arse = data as Uri
                // Asset URIs are skipped. Only URIs with no scheme or the file scheme, an absolute
                // path and at least one segment become a File.
                if (!isAssetUri(arse)) {
                    val scheme = arse.scheme
                    if (scheme == null || scheme == "file") {
                        val path: String? = arse.path
                        if ((path ?: "").startsWith('/') && arse.pathSegments.firstOrNull() != null) {
                            if (arse.scheme != "file") {
                                // For a schemeless URI such as /data/a.png, the whole string is
                                // the path, giving File("/data/a.png").
                                File(
                                    arse.toString(),
                                )
                            } else {
                                val fileUriPath: String? = arse.path
                                fileUriPath?.let { File(it) }
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                val resId = (data as Number).toInt()
                val context = options.context
                val isValid =
                    try {
                        // An unknown id, 0 included, throws NotFoundException; catching it turns
                        // the result into null instead of a failure.
                        context.resources.getResourceEntryName(resId) != null
                    } catch (e: Resources.NotFoundException) {
                        false
                    }
                if (isValid) {
                    Uri.parse("android.resource://" + context.packageName + "/" + resId)
                } else {
                    null
                }
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (!authority.isNullOrBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        // This throws NameNotFoundException when the package is not installed, and
                        // nothing here catches it.
                        val resources = options.context.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val identifier = resources.getIdentifier(pathSegments[1], pathSegments[0], packageName)
                        // getIdentifier returns 0 when no such resource exists, which throws here
                        // instead of returning null.
                        if (identifier == 0) {
                            throw IllegalStateException("Invalid android.resource URI: $uri")
                        }
                        Uri.parse("android.resource://" + packageName + "/" + identifier)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            else -> Uri.parse(data as String)
        }
}
