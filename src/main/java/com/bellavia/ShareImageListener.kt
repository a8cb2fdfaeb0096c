/*
 * Receives the outcome of an image load and turns a loaded Drawable into a shareable content URI,
 * which it passes to the callback. Failure sends null to the callback. On success the image is
 * written as PNG into a share folder under the cache directory. A content URI is then built from
 * the longest matching root of the FileProvider for a fixed authority.
 */
package com.bellavia

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ShareImageListener(
    private val context: Context,
    private val callback: (sharedUri: Uri?) -> Unit
) : BindingPredicate {

    /**
     * Returns true after reporting null.
     */
    override fun accepts(predicate: Element?, target: ImageRequestTarget): Boolean {
        callback(null) // no uri when the image could not be loaded
        return true
    }

    /**
     * The cast throws ClassCastException when value is not a Drawable.
     */
    override fun acceptsWithContext(value: Any?, model: Any, dataSource: Context2): Boolean {
        val drawable = value as Drawable

        val dirPath = "${context.cacheDir}/share"
        val fileDir = File(dirPath)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        // The millisecond timestamp keeps each share in its own file.
        val fileName = "share_${System.currentTimeMillis()}.png"
        val newFile = File(dirPath, fileName)
        val out = FileOutputStream(newFile)
        // On a write failure the partial file is deleted and the exception propagates, so the
        // callback is not called.
        try {
            out.use {
                AddMethod.drawableToBitmap(drawable).compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
        } catch (e: Exception) {
            newFile.delete()
            throw e
        }

        val authority = "com.bellavia.ordering.provider"
        val provider = FileProvider.c(context, authority)
        val path = try {
            newFile.canonicalPath
        } catch (e: IOException) {
            throw IllegalArgumentException("Failed to resolve canonical path for $newFile")
        }
        val roots = provider.b.entries

        // Find the most-specific root path
        var mostSpecific: MutableMap.MutableEntry<String, File>? = null
        // Keeps the entry with the longest path that is a prefix of the file path followed by "/".
        // For roots "/c" and "/c/share", a file "/c/share/x.png" matches both and "/c/share" wins.
        for (current in roots) {
            val currentPath = current.value.path

            if (FileProvider.a(path).startsWith(FileProvider.a(currentPath) + "/") &&
                (mostSpecific == null || currentPath.length > mostSpecific.value.path.length)
            ) {
                mostSpecific = current
            }
        }

        // Throws IllegalArgumentException when no root contains the file.
        require(!(mostSpecific == null)) { "Failed to find configured root that contains ${path}" }

        // Start at first char of path under root
        val rootPath = mostSpecific.value.path
        // Drops the root and its separator: root "/c/share" and path "/c/share/x.png" give
        // "x.png".
        val encodedPath = if (rootPath.endsWith("/")) {
            path.substring(rootPath.length)
        } else {
            path.substring(rootPath.length + 1)
        }
        val scheme = "content"
        val builder = android.net.Uri.Builder()
        // The path is the encoded root key, then the relative path encoded with its slashes kept.
        val uri = builder
            .scheme(scheme)
            .authority(provider.a)
            .encodedPath(
                "${Uri.encode(mostSpecific.key)}/${Uri.encode(encodedPath, "/")}"
            )
            .build()

        callback(uri)
        return true
    }
}
