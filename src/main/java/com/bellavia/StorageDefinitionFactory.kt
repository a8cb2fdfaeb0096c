package com.bellavia

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.ResourceEvent
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.security.crypto.MasterKey as KeySpecHolder
import androidx.security.crypto.MasterKey.KeyScheme

/**
 * The storage module's definitions (DefinitionFactory's cases 26 to 28 and its
 * last branch call this): 26 the master key, 27 the encrypted prefs factory, 28 the shared
 * preferences after the one-time migration, any other index the preferences store. Each takes a
 * resolver scope (Scope) and parameters (ParametersHolder).
 */
class StorageDefinitionFactory(
    val index: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (index) {
            26 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder

                val context = (scope.get<Any>(Context::class, null, null) as Context).applicationContext
                val scheme = KeyScheme.AES256_GCM
                // MasterKey.Builder builds the AES-256 GCM spec (encrypt/decrypt, NoPadding) under the
                // fixed master key alias, so every caller shares one keystore entry; it checks the
                // spec and creates the key in the Android keystore if it does not exist yet.
                KeySpecHolder.Builder(context).setKeyScheme(scheme).build()
            }
            27 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder

                EncryptedPrefsFactory(
                    scope.get<Any>(KeySpecHolder::class, null, null) as KeySpecHolder,
                    scope.get<Any>(Context::class, null, null) as Context
                )
            }
            28 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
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
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                PreferencesStore(scope.get<Any>(SharedPreferences::class, null, null) as SharedPreferences)
            }
        }
    }
}
