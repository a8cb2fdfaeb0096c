package com.bellavia

import androidx.room.RoomOpenDelegate as OpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult as ViewType
import androidx.sqlite.SQLiteConnection as DatabaseConnection

/**
 * This delegate takes the version, name and identity hash but supports no operation. Every
 * callback throws IllegalStateException.
 */
class NoOpOpenDelegate(version: Int, name: String, identityHash: String) :
    OpenDelegate(version, name, identityHash) {
    /**
     * Table creation throws rather than doing nothing, so an unexpected call fails straight away
     * instead of leaving the schema empty.
     */
    override fun createAllTables(connection: DatabaseConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    override fun dropAllTables(connection: DatabaseConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    override fun onCreate(connection: DatabaseConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    override fun onOpen(connection: DatabaseConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    /**
     * The migration hooks throw as well, so a migration routed through this delegate fails at its
     * first step.
     */
    public override fun onPreMigrate(connection: DatabaseConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    public override fun onPostMigrate(connection: DatabaseConnection) {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }

    /**
     * This never returns a ViewType because the throw always comes first.
     */
    public override fun onValidateSchema(connection: DatabaseConnection): ViewType {
        val ISE = IllegalStateException("NOP delegate should never be called")
        throw ISE
    }
}
