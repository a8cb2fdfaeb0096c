package com.bellavia.ordering.util

import android.content.Context
import timber.log.Timber
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Loading JS resource files for WebView execution.
 */
class WebViewUtil {

    companion object {

        private const val JAVASCRIPT_ASSETS_DIRECTORY = "js"

        /**
         * Reads a javascript file from the assets' js directory and returns its contents, or an empty string if it can't be read.
         *
         * @param filename Javascript file to load, including extension. Must be in the assets directory.
         */
        fun loadJavascript(context: Context, filename: String): String {

            try {
                // Opens "js/<filename>" from the app assets.
                context.applicationContext.assets.open(JAVASCRIPT_ASSETS_DIRECTORY + File.separator + filename).also { inputStream: InputStream ->
                    val stringBuilder = StringBuilder()
                    val streamReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                    var line: String? = streamReader.readLine()
                    while (line != null) {
                        // readLine strips line terminators, so a newline is appended after each
                        // line.
                        stringBuilder.append(line).append('\n')
                        line = streamReader.readLine()
                    }

                    streamReader.close()
                    inputStream.close()

                    return stringBuilder.toString()
                }
            } catch (e: Exception) {
                // Any failure to open or read the file is logged, and the method falls through to
                // return an empty string.
                Timber.e("Unable to load/parse Javascript file: %s", filename)
            }

            return ""
        } 
    }
}
