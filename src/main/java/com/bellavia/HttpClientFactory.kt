/*
 * Builds one of several SDK objects on demand, picked by arrayIndex in a single zero-argument
 * invoke. Index 3 assembles an OkHttpClient restricted to one TLS spec, with SDK timeouts and DNS.
 * Indexes 2 and 1 return a FileReader2 and a last_view_event file handle under the storage
 * directory. Index 0 reads the saved view event from lastViewEventFile, falling back to the copy
 * under ndk_crash_reports_v2, parses it as JSON and deletes its source once parsed. Any other
 * index returns containerJsonLazy's value.
 */
package com.bellavia

import com.fullstory.FS
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import com.bellavia.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Protocol
import com.bellavia.TlsVersion
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel

class HttpClientFactory(val context: SdkConfiguration, val arrayIndex: Int) : Lambda<Any?>(0), Function0<Any?>  {

    /**
     * The return type is Any? because each index yields a different type, so callers must cast to
     * the type of the branch they selected.
     */
    override fun invoke(): Any? {
        when (this.arrayIndex) {
            3 -> {
                // Starts from RESTRICTED_TLS and narrows it to TLS 1.2 and 1.3 plus CIPHER_SUITES.
                // This is the only spec passed to connectionSpecs below.
                val specBuilder = ConnectionSpec.Builder(ConnectionSpec.RESTRICTED_TLS)
                specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                specBuilder.cipherSuites(*SdkConfiguration.CIPHER_SUITES)
                val connectionSpec = specBuilder.build()

                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                // Only the call and write timeouts use NETWORK_TIMEOUT_MS; connect and read
                // timeouts keep the builder's defaults.
                val timeout = SdkConfiguration.NETWORK_TIMEOUT_MS
                builder.callTimeout(timeout, TimeUnit.MILLISECONDS)
                builder.writeTimeout(timeout, TimeUnit.MILLISECONDS)
                // HTTP/2 is listed first with HTTP/1.1 as fallback; OkHttp rejects a protocol list
                // that has HTTP_2 without HTTP_1_1.
                builder.protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
                builder.connectionSpecs(listOf(connectionSpec))
                builder.dns(SdkDns(context.dnsResolver))

                return OkHttpClient(builder)
            }

            2 -> return FileReader2(context.internalLogger)
            // Returns only a File handle; nothing is created or checked on disk.
            1 -> return File(context.storageDir(), "last_view_event")
            0 -> {
                val conf = context

                // Each use casts the lazy value to File, so a value of any other type throws
                // ClassCastException.
                val lastViewEventFile = conf.lastViewEventFile
                val value  = lastViewEventFile.value as File
                val logger = conf.internalLogger
                var jsonObject: JsonObject? = null
                // Picks the primary file if it exists, else the NDK copy, else null. With null,
                // nothing is read or deleted and null is returned.
                val sourceFile =
                    if (SafeFileOps.existsSafe(value, logger))
                        lastViewEventFile.value as File
                    else
                    {
                        val ndkFile =
                            File(File(conf.storageDir(),
                                "ndk_crash_reports_v2"),
                                "last_view_event")

                        if (SafeFileOps.existsSafe(ndkFile, logger))
                             ndkFile
                        else (null)
                    }

                if (sourceFile != null)
                {
                    // Only the first event read is parsed; any later events in the file are
                    // ignored.
                    val events = FileReader2(logger).read(sourceFile)

                    // An empty read leaves jsonObject null, so neither file is deleted.
                    if (!events.isEmpty())
                    {
                        val json = String(events.first().data, Charsets.UTF_8)
                        try
                        {
                            // asJsonObject throws IllegalStateException when the text is valid
                            // JSON but not an object, such as an array; that case is caught below.
                            jsonObject = JsonParser.parseString(json).asJsonObject
                        }

                        catch (e: JsonParseException)
                        {
                            // Both failure paths log the raw text at ERROR level to maintainer and
                            // telemetry and leave jsonObject null, so the file is kept.
                            logger.log(LogLevel.ERROR,
                                       listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                                       LogMessageSupplier(json, 22),
                                       e)
                        }

                        catch (e: IllegalStateException)
                        {
                            logger.log(LogLevel.ERROR,
                                       listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                                       LogMessageSupplier(json, 23),
                                       e)
                        }
                    }

                }

                // Once the event has been read, remove the file it came from.
                if (jsonObject != null)
                {
                    // Existence is checked again instead of reusing sourceFile. If the primary
                    // file exists, it is the one deleted; otherwise the NDK copy is removed if
                    // present.
                    if (SafeFileOps.existsSafe(lastViewEventFile.value as File, logger))
                    {
                        SafeFileOps.deleteSafe(lastViewEventFile.value as File, logger)
                    }

                    else
                    {
                        val ndkFile =
                            File(File(conf.storageDir(),
                                "ndk_crash_reports_v2"),
                                "last_view_event")
                        if (SafeFileOps.existsSafe(ndkFile, logger))
                            SafeFileOps.deleteSafe(ndkFile, logger)
                    }

                }

                // Null when no file exists, the file holds no events, or the first event fails to
                // parse.
                return jsonObject

            }

            else ->                return context.containerJsonLazy.value

        }
    }
}
