/*
 * Encrypts message columns in place before they are written to the database.
 * encryptTransactionData picks the ContentValues held by an insert, update or insert-or-update
 * command and passes each set to encrypt. encrypt stamps the current app encryption version and
 * encrypts the text and metadata columns with that version.
 */
package com.evdedex.infra.controller

import android.content.ContentValues
import androidx.annotation.RestrictTo

import com.evdedex.infra.database.transaction_helper.InsertOrUpdateSQLCommand
import com.evdedex.infra.database.transaction_helper.InsertSQLCommand
import com.evdedex.infra.database.transaction_helper.SQLiteCommand
import com.evdedex.infra.database.transaction_helper.UpdateSQLCommand

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun encrypt(messageValues: ContentValues): ContentValues {

    val encryptVer = DBEncryptionService.getAppEncryptionVersion()
    // The enum ordinal is stored, so the stored numbers depend on the order of the version
    // constants.
    messageValues.put("encryptVer", encryptVer.ordinal)

    // Encrypt text
    val text = messageValues.getAsString("text")
    // If a column is absent or null, it is left as is. A row with neither text nor metadata still
    // gets the encryptVer stamp.
    text?.let {
        messageValues.put("text", DBEncryptionHelper.encrypt(encryptVer, it))
    }

    // Encrypt metadata
    val metadata = messageValues.getAsString("metadata")

    metadata?.let {
        messageValues.put("metadata", DBEncryptionHelper.encrypt(encryptVer, it))
    }

    return messageValues
}

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun encryptTransactionData(command: SQLiteCommand) {
    // Command types: 0 = insert, 1 = update, 2 = insert or update
    when (command.type) {
        0 -> {
            // If the type code does not match the command's class, as? yields null and nothing is
            // encrypted.
            val insertCommand: InsertSQLCommand? = (command as? InsertSQLCommand)
            insertCommand?.contentValues?.let { contentValues -> encrypt(contentValues) }
        }
        2 -> {
            val insertOrUpdateCommand: InsertOrUpdateSQLCommand? = (command as? InsertOrUpdateSQLCommand)
            // The insert and update value sets are both encrypted, because either one may end up
            // being written.
            insertOrUpdateCommand?.contentValuesForInsert?.let { contentValues -> encrypt(contentValues) }
            insertOrUpdateCommand?.contentValuesForUpdate?.let { contentValues -> encrypt(contentValues) }
        }
        1 -> {
            val updateCommand: UpdateSQLCommand? = (command as? UpdateSQLCommand)
            updateCommand?.contentValues?.let { contentValues -> encrypt(contentValues) }
        }
        else -> {
        }
    }
}
