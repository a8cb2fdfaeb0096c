/*
 * Reads the text asset at path, a separator and fileName through the application context's assets,
 * decoding it as UTF-8 into a single string.
 */
package com.bellavia

import android.content.Context
import com.bellavia.core.logevent.LogEvent
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object AssetReader {

    @JvmStatic
    fun readAsset(context: Context, path: String, fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            val inputStream = context.getApplicationContext().getAssets().open(path + File.separator + fileName)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            while (true) {
                // readLine strips line breaks, so lines are joined with none: a file holding "a"
                // and "b" on two lines yields "ab".
                val readLine = bufferedReader.readLine() ?: break
                stringBuilder.append(readLine)
            }
            bufferedReader.close()
            inputStream.close()
        } catch (e: Exception) {
            // Any failure, such as a missing asset, is logged and gives an empty string instead of
            // an exception.
            LogEvent.d(failure = e)
            return ""
        }
        return stringBuilder.toString()
    }
}
