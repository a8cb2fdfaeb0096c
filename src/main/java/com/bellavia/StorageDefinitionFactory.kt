package com.bellavia

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import androidx.core.content.edit
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.ResourceEvent
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import javax.crypto.KeyGenerator
import org.koin.core.scope.Scope as ccd
import org.koin.core.parameter.ParametersHolder as qza
import androidx.security.crypto.MasterKey as KeySpecHolder
import androidx.security.crypto.MasterKey.KeyScheme as i89

/**
 * The storage module's definitions, moved out of DefinitionFactory (its cases 26 to 28 and its
 * last branch, which call this): 26 the master key, 27 the encrypted prefs factory, 28 the shared
 * preferences after the one-time migration, any other index the preferences store. Each takes a
 * resolver scope (ccd) and parameters (qza).
 */
class StorageDefinitionFactory(
    val index: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (index) {
            26 -> {
                val scope = p0 as ccd
                val params = p1 as qza

                val context = (scope.get<Any>(Context::class, null, null) as Context).applicationContext
                val scheme = i89.AES256_GCM
                // Only the first scheme constant is accepted. Any other ordinal fails before a key
                // spec is built.
                if (scheme.ordinal != 0) {
                    throw IllegalArgumentException("Unsupported scheme: $scheme")
                }
                // Purposes 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT. The alias is the fixed master
                // key name, so every caller shares one keystore entry.
                val spec = KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                    .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build()
                    ?: throw NullPointerException("KeyGenParameterSpec was null after build() check")
                val lock = KeySpecHolder::class.java
                // These checks reject a spec that is not AES-256 GCM, encrypt/decrypt, with
                // NoPadding, before any key is generated.
                if (spec.keySize != 256) {
                    throw IllegalArgumentException("invalid key size, want 256 bits got " + spec.keySize + " bits")
                }
                if (!Arrays.equals(spec.blockModes, arrayOf("GCM"))) {
                    throw IllegalArgumentException(
                        "invalid block mode, want GCM got " + Arrays.toString(spec.blockModes)
                    )
                }
                if (spec.purposes != 3) {
                    throw IllegalArgumentException(
                        "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.purposes
                    )
                }
                if (!Arrays.equals(spec.encryptionPaddings, arrayOf("NoPadding"))) {
                    throw IllegalArgumentException(
                        "invalid padding mode, want NoPadding got " + Arrays.toString(spec.encryptionPaddings)
                    )
                }
                // A key that needs authentication on every operation (validity under one second)
                // is refused.
                if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
                    throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
                }
                // Create the master key in the Android keystore if it does not exist yet
                synchronized(lock) {
                    // The lock makes check-then-generate atomic, so concurrent callers
                    // cannot both create the alias.
                    val keystoreAlias = spec.keystoreAlias
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    // The AndroidKeyStore must be loaded with null before any alias lookup.
                    keyStore.load(null)
                    if (!keyStore.containsAlias(keystoreAlias)) {
                        try {
                            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                            keyGenerator.init(spec)
                            keyGenerator.generateKey()
                        } catch (e: ProviderException) {
                            throw GeneralSecurityException(e.message, e)
                        }
                    }
                }
                // MasterKey's own constructor is not public: its builder, given this spec, checks it
                // again, finds the key made above and gives the MasterKey for the alias.
                KeySpecHolder.Builder(context, spec.keystoreAlias).setKeyGenParameterSpec(spec).build()
            }
            27 -> {
                val scope = p0 as ccd
                val params = p1 as qza

                EncryptedPrefsFactory(
                    scope.get<Any>(KeySpecHolder::class, null, null) as KeySpecHolder,
                    scope.get<Any>(Context::class, null, null) as Context
                )
            }
            28 -> {
                val scope = p0 as ccd
                val params = p1 as qza
                val encryptedFactory = scope.get<Any>(EncryptedPrefsFactory::class, null, null) as EncryptedPrefsFactory
                val application = ResponseUtils.applicationOf(scope)
                val plainPrefs = application.getSharedPreferences("chipotle_shared_prefs", Context.MODE_PRIVATE)

                // The migration runs at most once per install. The flag is set in finally, even
                // when the migration throws, so a failure is logged and never retried.
                if (!plainPrefs.getBoolean("encrypted_migration_complete", false)) {
                    val log = LogEvent(
                        component = "persistence",
                        eventType = ResourceEvent.Migrate("encryptedSharedPreferences")
                    )
                    try {
                        PrefsMigrator.migrate(
                            encryptedFactory.create(),
                            plainPrefs,
                            encryptedFactory.prefsName,
                            application
                        )
                        log.success()
                    } catch (e: Exception) {
                        log.failure(e)
                    } finally {
                        // The log is emitted before the completion flag is written, on both the
                        // success and failure paths.
                        log.log()
                        plainPrefs.edit {
                            putBoolean("encrypted_migration_complete", true)
                        }
                    }
                }
                // This returns the plain preferences, not the encrypted instance that received the
                // migrated values.
                plainPrefs
            }
            else -> {
                val scope = p0 as ccd
                val params = p1 as qza
                PreferencesStore(scope.get<Any>(SharedPreferences::class, null, null) as SharedPreferences)
            }
        }
    }
}
