package com.bellavia

import android.content.Context
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.ResourceEvent
import com.bellavia.core.logevent.extension.LOG_TAG
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import com.bellavia.LogLevel2 as LogLevel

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
        LogEvent.e(throwable = e)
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
                    message = prefFile.absolutePath.toString()
                )
                if (deleted) {
                    LogEvent(
                        component = LOG_TAG,
                        logLevel = LogLevel.DEBUG,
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
                LogEvent.d(event = ResourceEvent.NotFound(prefFile.absolutePath.toString()))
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
            LogEvent.e(throwable = ex)
        }
        // Create the new MasterKey and new EncryptedSharedPreferences
        build()
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun build(): EncryptedPrefs {
        val context = context
        val name = prefsName
        val spec = keySpec
        val keyEncryptionScheme = KeyEncryptionScheme.AES256_SIV
        val valueEncryptionScheme = ValueEncryptionScheme.AES256_GCM

        val masterKeyAlias = spec.alias

        // Register the key managers needed for the key and value ciphers
        CryptoRegistry.register(DeterministicAeadManager.instance)
        // The SIV key manager is registered only when FIPS mode is off.
        if (!FipsMode.isEnabled()) {
            val factories = arrayOf(PrimitiveFactory(DeterministicCipher::class.java, 6))
            CryptoRegistry.registerManager(KeyManagerSpec(SivKey::class.java, factories, 6), true)
        }
        AeadRegistration.register()
        val applicationContext = context.applicationContext

        val keyBuilder = KeysetManagerBuilder()
        keyBuilder.keyTemplate = keyEncryptionScheme.keyTemplate
        // Checked before the context is used by either keyset builder.
        if (applicationContext == null) {
            throw IllegalArgumentException("need an Android context")
        }
        keyBuilder.context = applicationContext
        keyBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
        keyBuilder.prefFileName = name
        // Both keysets are wrapped by the same keystore master key, named by the alias from the
        // spec.
        val keyUri = TextJoiner.join("android-keystore://", masterKeyAlias)
        if (!keyUri.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://")
        }
        keyBuilder.masterKeyUri = keyUri
        val deterministicKeysetManager = keyBuilder.build()
        // The keyset is read while holding the manager's lock.
        val deterministicHandle = synchronized(deterministicKeysetManager) {
            (deterministicKeysetManager.keyset as KeysetSource).handle()
        }

        val valueBuilder = KeysetManagerBuilder()
        valueBuilder.keyTemplate = valueEncryptionScheme.keyTemplate
        valueBuilder.context = applicationContext
        valueBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_value_keyset__"
        valueBuilder.prefFileName = name
        val valueUri = TextJoiner.join("android-keystore://", masterKeyAlias)
        if (!valueUri.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://")
        }
        valueBuilder.masterKeyUri = valueUri
        val aeadKeysetManager = valueBuilder.build()
        val aeadHandle = synchronized(aeadKeysetManager) {
            (aeadKeysetManager.keyset as KeysetSource).handle()
        }

        // The deterministic cipher encrypts keys so that equal keys map to the same stored name;
        // the GCM cipher encrypts values.
        val daead = deterministicHandle.primitive(DeterministicCipher::class.java) as DeterministicCipher
        val aead = aeadHandle.primitive(ValueCipher::class.java) as ValueCipher
        return EncryptedPrefs(name, applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE), aead, daead)
    }
}
