/*
 * Storage helpers for a feature's persisted data. transform deserializes according to kind: kind 3
 * expects a String and parses it with ModelJsonParser, while any other kind expects a UTF-8 byte
 * array and parses it with JsonRecordParser. Each parse failure it catches is logged and becomes
 * null. getStorageFile builds the path for a key under a versioned datastore folder, creating the
 * folder when it is missing, and deleteStorageFile removes a file or a directory tree, logging and
 * returning false on the two exceptions it catches.
 */
package com.bellavia

import com.datadog.android.api.InternalLogger
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale
import com.google.gson.JsonParseException

class FeatureStorage(
    val internalLogger: InternalLogger,
    val kind: Int,
) : Transformer<Any?, Any?> {
    override fun transform(o: Any?): Any? =
        when (this.kind) {
            3 -> {
                // An input that is not a String fails this cast, and nothing here catches that.
                val s = o as String
                // JsonParseException and IllegalStateException are each logged at error level to
                // the maintainer and telemetry targets with their own message supplier, and both
                // yield null. Other exceptions propagate.
                try {
                    ModelJsonParser.fromJson(s)
                } catch (e: JsonParseException) {
                    this.internalLogger.log(
                        InternalLogger.Level.ERROR,
                        listOf(
                            InternalLogger.Target.MAINTAINER,
                            InternalLogger.Target.TELEMETRY,
                        ),
                        StringMessageSupplier(s, 25),
                        e,
                    )
                    null
                } catch (e: IllegalStateException) {
                    this.internalLogger.log(
                        InternalLogger.Level.ERROR,
                        listOf(
                            InternalLogger.Target.MAINTAINER,
                            InternalLogger.Target.TELEMETRY,
                        ),
                        StringMessageSupplier(s, 26),
                        e,
                    )
                    null
                }
            }

            else -> {
                val array = o as ByteArray
                // An empty array yields null without parsing or logging.
                if (array.isNotEmpty()) {
                    try {
                        JsonRecordParser.fromJson(String(array, Charsets.UTF_8), this.internalLogger)
                    } catch (e: JsonParseException) {
                        // Failures in the byte branch are logged to the user target, unlike those
                        // in the string branch.
                        this.internalLogger.log(
                            InternalLogger.Level.ERROR,
                            InternalLogger.Target.USER,
                            ParseLogMessages.PARSE_FAILURE,
                            e,
                        )
                        null
                    }
                } else {
                    null
                }
            }
        }

    fun getStorageFile(
        datastoreFolder: String,
        key: String,
        rootDir: File,
    ): File =
        File(
            File(
                rootDir,
                String.format(Locale.US, "datastore_v%s", 0),
            ),
            datastoreFolder,
        ).let {
            // The format always yields the folder name datastore_v0. For example, rootDir r,
            // folder f and key k give r/datastore_v0/f/k.
            val file2 = it
            if (!AnimationFactory.exists(file2, this.internalLogger)) {
                AnimationFactory.mkdirs(file2, this.internalLogger)
            }
            // Only the folders are created; the returned key file itself is not created here.
            File(file2, key)
        }

    fun deleteStorageFile(file: File): Boolean =
        try {
            // Returns false without throwing if some entry could not be deleted.
            file.deleteRecursively()
        } catch (e: FileNotFoundException) {
            this.internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(
                    InternalLogger.Target.MAINTAINER,
                    InternalLogger.Target.TELEMETRY,
                ),
                ErrorMessageSupplier(file, 6),
                e,
            )
            false
        } catch (e: SecurityException) {
            this.internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(
                    InternalLogger.Target.MAINTAINER,
                    InternalLogger.Target.TELEMETRY,
                ),
                ErrorMessageSupplier(file, 7),
                e,
            )
            false
        }
}
