/*
 * Adapts an Android SQLiteStatement to the Statement interface by forwarding each call; the
 * superclass receives the same statement.
 */
package com.bellavia;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementAdapter extends SQLiteProgramWrapper implements Statement {
   public final SQLiteStatement statement;

   public SqliteStatementAdapter(SQLiteStatement statement) {
      super(statement);
      this.statement = statement;
   }

   @Override
   public final void execute() {
      this.statement.execute();
   }

   @Override
   public final int executeUpdateDelete() {
      return this.statement.executeUpdateDelete();
   }

   @Override
   public final long executeInsert() {
      // Per Android, returns the new row ID, or -1 if the insert failed.
      return this.statement.executeInsert();
   }
}
