/*
 * Holds an integer flags value and a kind that picks how toString renders it, with bitwise helpers
 * and a 200–299 success check on flags. The companion turns a packed int into four characters and
 * deletes SQLite database files by name.
 */
package com.bellavia

import android.database.sqlite.SQLiteDatabase
import com.fullstory.FS
import java.io.File

public abstract class ByteCodec {
    // Selects how toString renders this instance.
    public val kind: Int
    public var flags: Int = 0

    public constructor() {
        // The no-argument constructor always uses kind 2, so toString falls back to the default
        // rendering.
        kind = 2
    }

    public constructor(flags: Int, kind: Int) {
        this.kind = kind
        this.flags = flags
    }

    /**
     * Half-open range: 200 and 299 pass, 300 fails.
     */
    public open fun isSuccessful(): Boolean = flags >= 200 && flags < 300
    public open fun addFlags(flags: Int) { this.flags = this.flags or flags }
    /**
     * True only when every bit of flag is set; a flag of 0 always returns true.
     */
    public open fun hasFlag(flag: Int): Boolean = (flags and flag) == flag

    override fun toString(): String = when (kind) {
            4 -> intToTagString(flags)
            else -> super.toString()
        }

    public companion object {
        @JvmStatic
        public fun intToTagString(tag: Int): String = ((tag shr 24) and 0xFF).toChar().toString() + ((tag shr 16) and 0xFF).toChar().toString() + ((tag shr 8) and 0xFF).toChar().toString() + (tag and 0xFF).toChar().toString()

        @JvmStatic
        public fun deleteDatabaseFile(fileName: String) {
            // The in-memory name is skipped in any letter case, and blank names return early.
            if (!fileName.equals(":memory:", true)) {
                if (fileName.trim { it <= ' ' }.length == 0) return
                FS.log_w("SupportSQLite", "deleting the database file: $fileName")
                try {
                    SQLiteDatabase.deleteDatabase(File(fileName))
                    return
                } catch (e: Exception) {
                    FS.log_w("SupportSQLite", "delete failed: ", e)
                    return
                }
            }
        }
    }
}
