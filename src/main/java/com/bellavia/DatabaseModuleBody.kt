/*
 * Fills the storage module with six root-scope singletons. Four are built by
 * StorageDefinitionFactory cases 26 to 29: MasterKey, EncryptedPrefsFactory, SharedPreferences and
 * PreferencesStore. Two are built by DatabaseDefinitionFactory cases 0 and 1: ChipotleDatabase and
 * ConnectionProvider. Each beanDefinition carries no qualifier and an empty list of secondary
 * types. registerSingle hands back the instance factory, which the module's start flag may also
 * queue for eager creation.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import android.content.SharedPreferences
import com.bellavia.data.database.ChipotleDatabase
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import androidx.security.crypto.MasterKey

/**
 * The definitions of the module DatabaseModules holds, the storage module: the encryption key spec,
 * the encrypted preferences, the Room database and its cache. UiSelectorFunction case
 * 3 calls it.
 */
class DatabaseModuleBody : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Any argument other than a Koin Module fails this cast before a single definition is
        // registered.
        val moduleBuilder = it as Module
        val list = moduleBuilder.eagerInstances
        // Read once before registering, so all six definitions get the same eager decision.
        val isEnabled = moduleBuilder.createdAtStart
        val rivrFactory =
            registerSingle(
                beanDefinition(
                    rootScopeQualifier,
                    MasterKey::class,
                    null,
                    StorageDefinitionFactory(26),
                    Kind.Singleton,
                    emptyList()),
                moduleBuilder)
        // A queued factory is created when the module is loaded rather than on its first lookup.
        if (isEnabled) list.add(rivrFactory)
        val thiFactory =
            registerSingle(
                beanDefinition(
                    rootScopeQualifier,
                    EncryptedPrefsFactory::class,
                    null,
                    StorageDefinitionFactory(27),
                    Kind.Singleton,
                    emptyList()),
                moduleBuilder)
        if (isEnabled) list.add(thiFactory)
        val thiFactoryField =
            registerSingle(
                beanDefinition(
                    rootScopeQualifier,
                    SharedPreferences::class,
                    null,
                    StorageDefinitionFactory(28),
                    Kind.Singleton,
                    emptyList()),
                moduleBuilder)
        if (isEnabled) list.add(thiFactoryField)
        // PreferencesStore's factory is case 29, the last of the StorageDefinitionFactory cases
        // this module uses.
        val thiFactoryNext =
            registerSingle(
                beanDefinition(
                    rootScopeQualifier,
                    PreferencesStore::class,
                    null,
                    StorageDefinitionFactory(29),
                    Kind.Singleton,
                    emptyList()),
                moduleBuilder)
        if (isEnabled) list.add(thiFactoryNext)
        // ModuleDefinition indices 0 and 1 select the database and cache definitions respectively.
        val singletonFactory =
            registerSingle(
                beanDefinition(
                    rootScopeQualifier,
                    ChipotleDatabase::class,
                    null,
                    DatabaseDefinitionFactory(0),
                    Kind.Singleton,
                    emptyList()),
                moduleBuilder)
        if (isEnabled) list.add(singletonFactory)
        // This is bound as ConnectionProvider, but DatabaseDefinitionFactory's non-zero case
        // returns getOrderDao() of the ChipotleDatabase singleton. So the first lookup of it also
        // builds the database if no one has resolved it yet.
        val singletonFactoryField =
            registerSingle(
                beanDefinition(
                    rootScopeQualifier,
                    ConnectionProvider::class,
                    null,
                    DatabaseDefinitionFactory(1),
                    Kind.Singleton,
                    emptyList()),
                moduleBuilder)
        if (isEnabled) list.add(singletonFactoryField)
        Unit
    }
}
