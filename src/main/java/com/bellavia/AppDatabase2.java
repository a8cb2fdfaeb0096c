/*
 * Declares a closeable database handle: transaction begin, end and success marking, lock and
 * write-ahead-logging checks, yielding under contention, SQL execution, and queries that take raw
 * text or a SupportSQLiteQuery, one form with a CancellationSignal.
 */
package com.bellavia;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Closeable;

public interface AppDatabase2 extends Closeable {
   void beginTransaction();

   void beginTransactionNonExclusive();

   void endTransaction();

   /**
    * Maps raw SQL text to a SupportSQLiteStatement.
    */
   SupportSQLiteStatement getOperand(String rawSql);

   void setTransactionSuccessful();

   void executeStatement(Object[] bindArgs);

   Cursor rawQuery(String query);

   int update(ContentValues values, Object[] bindArgs);

   boolean inTransaction();

   boolean isDbLockedByCurrentThread();

   boolean isOpen();

   boolean isWriteAheadLoggingEnabled();

   void yieldIfContended();

   void yieldIfContendedSafely();

   Cursor query(SupportSQLiteQuery query);

   Cursor query(SupportSQLiteQuery query, CancellationSignal signal);

   void execSQL(String sql);
}
