/*
 * Base for SQLite statements that keeps the owning connection, the SQL text and a closed flag, and
 * checks that flag before close and reset.
 */
package com.bellavia;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteStatement;

public abstract class AbstractStatement implements SQLiteStatement {
   public final AppDatabase2 connection;
   public final String sql;
   public boolean closed;

   public AbstractStatement(AppDatabase2 connection, String sql) {
      this.connection = connection;
      this.sql = sql;
   }

   /**
    * Raises a SQLite error once closed is true; the throw null after it ends the path if that call
    * ever returns.
    */
   public final void ensureOpen() {
      if (this.closed) {
         SQLite.throwSQLiteException(21, "statement is closed");
         throw null;
      }
   }

   @Override
   public void close() {
      this.ensureOpen();
   }

   @Override
   public void reset() {
      this.ensureOpen();
   }
}
