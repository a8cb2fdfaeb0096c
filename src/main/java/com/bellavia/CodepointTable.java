/*
 * Reads one table's entries from a binary buffer held by the config root. In that layout, fields
 * are located through a vtable of 16-bit offsets, and a zero offset marks a field as absent.
 * getTableView points a reusable per-thread view at the table at this object's index, and
 * getCodepoint and toString read through that view. Because each thread has only one view, the
 * next getTableView call on the same thread repositions a view returned earlier.
 */
package com.bellavia;

import java.nio.ByteBuffer;

public final class CodepointTable {
    /**
     * One view per thread, reused by every call. Finish reading from a returned view before
     * calling getTableView again on the same thread.
     */
    public static final ThreadLocal<TableItem> threadBuffer = new ThreadLocal<>();
    public volatile int cachedIndex = 0;
    public final int index;
    public final SeonConfig table;

    public CodepointTable(SeonConfig table, int index) {
        this.table = table;
        this.index = index;
    }

    public final int getCodepoint(int index) {
        FlatTable tableView = getTableView();
        // readShort gives the field's offset inside the table, or 0 when the field is absent, in
        // which case the method returns 0.
        int i = tableView.readShort(16);
        if (i == 0) {
            return 0;
        }
        ByteBuffer byteBuffer = (ByteBuffer) tableView.storage;
        int i2 = tableView.tableStart;
        int i3 = i + i2;
        // Follows the stored relative offset to the vector, skips its 4-byte length prefix and
        // reads the 4-byte element at index. index must be below the length held in that prefix,
        // which toString reads.
        return byteBuffer.getInt((byteBuffer.getInt(i3) + i3) + 4 + (index * 4));
    }

    public final TableItem getTableView() {
        ThreadLocal<TableItem> threadLocal = threadBuffer;
        TableItem item = threadLocal.get();
        if (item == null) {
            item = new TableItem();
            threadLocal.set(item);
        }
        TableList root = (TableList) this.table.root;
        // Finds the root's vector of table offsets. The element at this index gives the table
        // start, and subtracting the signed value stored there gives the vtable position and size.
        int i = root.readShort(6);
        if (i != 0) {
            int i2 = i + root.tableStart;
            int i3 = ((ByteBuffer) root.storage).getInt(i2) + i2 + 4;
            int i5 = (this.index * 4) + i3;
            int i6 = ((ByteBuffer) root.storage).getInt(i5) + i5;
            ByteBuffer buffer = (ByteBuffer) root.storage;
            item.storage = buffer;
            if (buffer != null) {
                item.tableStart = i6;
                int i7 = item.tableStart - buffer.getInt(i6);
                item.vtableStart = i7;
                item.vtableSize = ((ByteBuffer) item.storage).getShort(i7);
                return item;
            }
            item.tableStart = 0;
            item.vtableStart = 0;
            item.vtableSize = 0;
        }
        return item;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        FlatTable tableView = getTableView();
        int i = tableView.readShort(4);
        // A 4-byte id printed in hex, or 0 when the field is absent.
        int i2 = i != 0 ? ((ByteBuffer) tableView.storage).getInt(i + tableView.tableStart) : 0;
        sb.append(Integer.toHexString(i2));
        sb.append(", codepoints:");
        FlatTable tableView2 = getTableView();
        int i3 = tableView2.readShort(16);
        int i4 = 0;
        if (i3 != 0) {
            int i5 = i3 + tableView2.tableStart;
            // Reads the vector's length prefix, which bounds the loop over getCodepoint below.
            i4 = ((ByteBuffer) tableView2.storage).getInt(((ByteBuffer) tableView2.storage).getInt(i5) + i5);
        }
        for (int i6 = 0; i6 < i4; i6++) {
            sb.append(Integer.toHexString(getCodepoint(i6)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
