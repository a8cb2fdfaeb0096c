/*
 * Serves WebView requests from local content. For each https request, the registry's routes are
 * tried in order, and the first route whose authority and path prefix match and that has a target
 * answers the request. Target kind 0 reads from the app's assets, and any other kind reads through
 * the target's handler. Requests that no route answers return null, so the WebView loads them
 * itself.
 */
package com.bellavia

import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import com.fullstory.FS
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream

class PathHandlerWebViewClient(val registry: PathHandlerRegistry) :
    WebViewClientCompat() {

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {

        val url: Uri = request.url

        for (route in this.registry.handlers) {
            val prefix = route.path

            // Only https requests on the route's authority and path prefix are served.
            if (url.scheme!! == "http" || (url.scheme != "http" && url.scheme != "https") ||
                url.authority!! != route.authority
            ) continue

            if (!url.path!!.startsWith(prefix)) continue

            // A route without a target doesn't end the search, so later routes may still match.
            val target = route.target ?: continue

            // Removes the first match of the prefix from the path. For example, path
            // /assets/img/a.svgz with prefix /assets gives /img/a.svgz.
            val targetPath = url.path!!.replaceFirst(Regex(prefix), "")

            return when (target.kind) {
                0 -> {

                    try {
                        val helper = target.handler
                        var pathModified = targetPath

                        // Asset paths are relative, so a leading slash is dropped, and /img/a.svgz
                        // becomes img/a.svgz. A bare / has length 1 and is kept as it is.
                        if (targetPath.length > 1 && targetPath[0] == '/') {
                            pathModified = targetPath.substring(1)
                        }

                        val s =
                            helper.context.assets
                                .open(pathModified, AssetManager.ACCESS_STREAMING)

                        // .svgz files are gzip-compressed, so they are unzipped while being read.
                        // The mime type still comes from the path.
                        val ins: InputStream =
                            if (pathModified.endsWith(".svgz")) GZIPInputStream(s) else s

                        val mimeType = ContextHolder.mimeType(targetPath)

                        WebResourceResponse(mimeType, null, ins)
                    } catch (e: IOException) {
                        FS.log_e(
                            "WebViewAssetLoader",
                            "Error opening asset path: $targetPath",
                            e
                        )
                        // This returns a response with no data rather than null, so a failed
                        // lookup is answered here and doesn't fall through to the WebView's own
                        // loading.
                        WebResourceResponse(null, null, null)
                    }
                }

                else -> {

                    try {
                        // Unlike the asset branch, this one passes the handler the path with its
                        // leading slash kept.
                        val inputStream = target.handler.open(targetPath)
                        val mimeType = ContextHolder.mimeType(targetPath)

                        WebResourceResponse(mimeType, null, inputStream)
                    } catch (e: Resources.NotFoundException) {
                        FS.log_e(
                            "WebViewAssetLoader",
                            "Resource not found from the path: $targetPath",
                            e
                        )
                        WebResourceResponse(null, null, null)
                    } catch (e: IOException) {
                        FS.log_e(
                            "WebViewAssetLoader",
                            "Error opening resource from the path: $targetPath",
                            e
                        )
                        WebResourceResponse(null, null, null)
                    }
                }
            }
        }

        return null
    }
}
