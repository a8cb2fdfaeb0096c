package com.bellavia

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope as DiScope

/**
 * The three data stores of the data-store module (DataModuleBody); KoinModuleLambda
 * cases 11 to 13 call it: 11 the app's preference store, 12 the primary proto store
 * (DelayedTask2) and 13 the secondary one, the consent store (AccountsData).
 */
class DataStoreDefinitions(private val caseIndex: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as DiScope
        val application = scope.androidApplication()
        return when (caseIndex) {
            11 -> application.appDataStore
            12 -> DataStoreFactory.create(
                serializer = ProtoSerializer(DelayedTask2.getDefaultInstance(), DelayedTask2::parseFrom) { value, output -> value.writeTo(output) },
                // A supervisor job keeps one failing child from cancelling the rest of the store's scope.
                scope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
                produceFile = { application.dataStoreFile(PRIMARY_FILE) },
            )
            // The secondary store keeps the factory's default scope.
            else -> DataStoreFactory.create(
                serializer = ProtoSerializer(AccountsData.getDefaultInstance(), AccountsData::parseFrom) { value, output -> value.writeTo(output) },
                produceFile = { application.dataStoreFile(SECONDARY_FILE) },
            )
        }
    }

    private companion object {
        // The file names stand nowhere in the tree; they follow the stores' qualifiers.
        const val PRIMARY_FILE = "primaryDataStore.pb"
        const val SECONDARY_FILE = "secondaryDataStore.pb"
    }
}

/** The app's preference store (the first qualifier's), one per process. */
private val Context.appDataStore by preferencesDataStore(name = "appDataStore")

/**
 * Reads and writes one proto message for a data store; a message that cannot be parsed is reported
 * as corruption, so the store's corruption handler can react.
 */
private class ProtoSerializer<T>(
    override val defaultValue: T,
    private val parse: (InputStream) -> T,
    private val write: (T, OutputStream) -> Unit,
) : Serializer<T> {
    override suspend fun readFrom(input: InputStream): T =
        try {
            parse(input)
        } catch (e: IOException) {
            throw CorruptionException("Cannot read from proto file: ", e)
        }

    override suspend fun writeTo(t: T, output: OutputStream) = write(t, output)
}
