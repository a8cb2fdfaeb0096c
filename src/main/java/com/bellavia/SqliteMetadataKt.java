package com.bellavia;

import kotlin.collections.CollectionsKt;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.builders.ListBuilder;
import kotlin.jdk7.AutoCloseableKt;

public abstract class SqliteMetadataKt {
    public static final List readForeignKeys(SQLiteStatement dbStatement) {
        // Column positions are looked up once by name, so the order of columns in the result does
        // not matter.
        int findColumnIndex = CursorUtils.findColumnIndex(dbStatement, "id");
        int findColumnIndex2 = CursorUtils.findColumnIndex(dbStatement, "seq");
        int findColumnIndex3 = CursorUtils.findColumnIndex(dbStatement, "from");
        int findColumnIndex4 = CursorUtils.findColumnIndex(dbStatement, "to");
        ListBuilder builder = (ListBuilder) CollectionsKt.createListBuilder();
        while (dbStatement.step()) {
            // SQLite integers are read as long and narrowed to int for id and seq.
            builder.add(new SortableRange((int) dbStatement.getLong(findColumnIndex), (int) dbStatement.getLong(findColumnIndex2), dbStatement.getText(findColumnIndex3), dbStatement.getText(findColumnIndex4)));
        }
        // Rows are sorted by SortableRange's natural order; a statement with no rows gives an
        // empty list.
        return CollectionsKt.sorted(CollectionsKt.build(builder));
    }

    public static final TableIndexInfo readIndexes(SQLiteConnection dbConnection, String str, boolean z) {
        TableIndexInfo result;
        SQLiteStatement statement = dbConnection.prepare("PRAGMA index_xinfo(`" + str + "`)");
        try {
            int findColumnIndex = CursorUtils.findColumnIndex(statement, "seqno");
            int findColumnIndex2 = CursorUtils.findColumnIndex(statement, "cid");
            int findColumnIndex3 = CursorUtils.findColumnIndex(statement, "name");
            int findColumnIndex4 = CursorUtils.findColumnIndex(statement, "desc");
            // findColumnIndex returns -1 for a missing column; in that case the result is null,
            // and the statement is still closed below.
            if (findColumnIndex == -1 || findColumnIndex2 == -1 || findColumnIndex3 == -1 || findColumnIndex4 == -1) {
                result = null;
            } else {
                // Both maps are keyed by seqno, so a repeated seqno keeps the last row's values.
                LinkedHashMap columnsBySeqno = new LinkedHashMap<>();
                LinkedHashMap ordersBySeqno = new LinkedHashMap<>();
                while (statement.step()) {
                    int i = (int) statement.getLong(findColumnIndex2);
                    // negative column ids are skipped
                    if (i >= 0) {
                        int i2 = (int) statement.getLong(findColumnIndex);
                        String name = statement.getText(findColumnIndex3);
                        // A desc value of 1 gives DESC, and 0 gives ASC.
                        String str2 = statement.getLong(findColumnIndex4) > 0 ? "DESC" : "ASC";
                        columnsBySeqno.put(Integer.valueOf(i2), name);
                        ordersBySeqno.put(Integer.valueOf(i2), str2);
                    }
                }
                // Each map's entries are sorted with SortKeyComparator and then reduced to their
                // values.
                Iterable sortedColumns = CollectionsKt.sortedWith((Iterable) columnsBySeqno.entrySet(), new SortKeyComparator(18));
                ArrayList columns = new ArrayList<>(IterableUtils.collectionSizeOrDefault(sortedColumns, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedColumns) {
                    columns.add((String) entry.getValue());
                }
                Iterable sortedOrders = CollectionsKt.sortedWith((Iterable) ordersBySeqno.entrySet(), new SortKeyComparator(19));
                ArrayList orders = new ArrayList<>(IterableUtils.collectionSizeOrDefault(sortedOrders, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedOrders) {
                    orders.add((String) entry.getValue());
                }
                // TableIndexInfo receives the index name, the caller's flag z and read-only copies
                // of both lists.
                result = new TableIndexInfo(str, z, CollectionsKt.toList(columns), CollectionsKt.toList(orders));
            }
        } catch (Throwable th) {
            // On any failure the statement is closed with the original throwable attached, and
            // then that throwable is rethrown.
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statement, th);
            }
        }
        // On the normal path the statement is closed with no cause before the result is returned.
        AutoCloseableKt.closeFinally(statement, null);
        return result;
    }
}
