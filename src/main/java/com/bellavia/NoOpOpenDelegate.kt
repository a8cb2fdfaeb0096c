/*
 * Supplies a Room open delegate that holds only a version, name and identity hash. Each callback
 * it overrides, from table creation and opening through the migration hooks to schema validation,
 * throws IllegalStateException with the same message, so any attempt by Room to create, open,
 * migrate or validate through it fails at once.
 */
package com.bellavia

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.sqlite.SQLiteConnection

/**
 * The three constructor values go straight to RoomOpenDelegate and are the only data this delegate
 * carries.
 */
class NoOpOpenDelegate(version: Int, name: String, identityHash: String) :
    RoomOpenDelegate(version, name, identityHash) {
    override fun createAllTables(connection: SQLiteConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    override fun onCreate(connection: SQLiteConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    override fun onOpen(connection: SQLiteConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    public override fun onPreMigrate(connection: SQLiteConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    /**
     * This never returns a ValidationResult because the throw always comes first.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }
}
