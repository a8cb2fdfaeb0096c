package com.bellavia

import android.content.Context
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.ResourceEvent
import com.bellavia.core.logevent.extension.LOG_TAG
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import com.bellavia.LogLevel2
import androidx.security.crypto.EncryptedSharedPreferences as EncryptedPrefs
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKey as KeySpecHolder

@Suppress("SwallowedException")
class EncryptedPrefsFactory(
    val keySpec: KeySpecHolder,
    val context: Context
) {
    /**
     * Gives "com.bellavia.data.EncryptedPreferences"; the same name is used for the prefs file and
     * both keysets.
     */
    val prefsName = String.format("%s.EncryptedPreferences", "com.bellavia.data")

    /**
     * Creates the [EncryptedPrefs].
     * If initial creation fails, tries a recovery flow by
     * deleting the shared prefs and key, and restarting the creation
     * Returns: The created [EncryptedPrefs]
     * @throws IOException              from the keyset creation
     * @throws GeneralSecurityException Either from the keyset creation
     * or from [EncryptedPrefs] creation.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun create(): EncryptedPrefs = try {
        // Try to create with initial MasterKey
        build()
    } catch (e: GeneralSecurityException) {
        // Only GeneralSecurityException starts recovery; an IOException from the first build goes
        // straight to the caller.
        LogEvent.e(failure = e)
        // Failed, try recreating prefs and MasterKey
        try {
            // Points at the XML file that backs the prefs of this name in the app's shared_prefs
            // directory.
            val prefFile = File("${context.filesDir.parent}/shared_prefs/$prefsName.xml")

            // Delete the shared prefs stored in $FILES_DIR/shared_prefs, this is where
            // androidx.security.crypto stores EncryptedSharedPreferences, so this should
            // be safe.
            val sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            // apply() writes in the background; the file itself is deleted right after.
            sharedPrefs.edit().clear().apply()

            // Delete the file $FILES_DIR/shared_prefs/${prefsName}.xml
            if (prefFile.exists()) {
                val deleted = prefFile.delete()
                val deleteEvent = ResourceEvent.Delete(
                    id = prefFile.absolutePath.toString()
                )
                if (deleted) {
                    LogEvent(
                        component = LOG_TAG,
                        logLevel = LogLevel2.DEBUG,
                        eventType = deleteEvent
                    ).apply {
                        success()
                    }.log()
                } else {
                    LogEvent(
                        component = LOG_TAG,
                        eventType = deleteEvent
                    ).apply {
                        // A failed delete is only logged; recovery still goes on.
                        failure(RuntimeException())
                    }.log()
                }
            } else {
                LogEvent.d(eventType = ResourceEvent.NotFound(prefFile.absolutePath.toString()))
            }

            // Delete the master key
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android keystore must be loaded with null before entries can be removed.
            keyStore.load(null)
            // Removing the master key makes the next build create a new one, so old encrypted
            // values cannot be read again.
            keyStore.deleteEntry("_androidx_security_master_key_")

        } catch (ex: Exception) {
            // Any error while cleaning up is logged and swallowed; the second build still runs,
            // and its exceptions reach the caller.
            LogEvent.e(failure = ex)
        }
        // Create the new MasterKey and new EncryptedSharedPreferences
        build()
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun build(): EncryptedPrefs {
        val context = context
        val name = prefsName
        val spec = keySpec
        val keyEncryptionScheme = PrefKeyEncryptionScheme.AES256_SIV
        val valueEncryptionScheme = PrefValueEncryptionScheme.AES256_GCM

        // EncryptedSharedPreferences.create registers the Tink key managers, builds both keysets
        // (the deterministic one for keys, the GCM one for values) in the prefs file under the
        // master key, and wraps the plain prefs of this name.
        return EncryptedPrefs.create(context, name, spec, keyEncryptionScheme, valueEncryptionScheme) as EncryptedPrefs
    }
}
