/*
 * Reads and writes versioned fields in an Android Parcel as records: an int length, an int field
 * id, then the field's data. On the write side, beginField starts each record and back-patches the
 * length of the one before it. On the read side, seekToField walks records forward from position
 * up to endPosition, remembering the last id it saw. createSubReader opens a nested reader over
 * the same Parcel and shared caches with a deeper prefix.
 */
package com.bellavia;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelVersionedParcel extends VersionedParcelBase {
    /**
     * Exclusive end of this reader's region within the parcel.
     */
    public final int endPosition;
    /**
     * Id from the last record header read; -1 before any read.
     */
    public int lastKey;
    /**
     * Id of the field being written, whose length slot still holds 0; -1 before the first
     * beginField.
     */
    public int lastOffsetPosition;
    public final Parcel parcel;
    public int position;
    public final String prefix;
    /**
     * Maps each field id to the parcel offset of its length slot, for back-patching.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public final int startPosition;

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with an empty prefix and
        // empty caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(0), new ArrayMap(0), new ArrayMap(0));
    }

    public ParcelVersionedParcel(Parcel parcel, int startPosition, int endPosition, String prefix, ArrayMap readCache, ArrayMap writeCache, ArrayMap classCache) {
        super(readCache, writeCache, classCache);
        this.lastOffsetPosition = -1;
        this.lastKey = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.position = startPosition;
        this.endPosition = endPosition;
        this.prefix = prefix;
    }

    @Override
    public final ParcelVersionedParcel createSubReader() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int position = this.position;
        // If nothing has been read yet, the child keeps this reader's end; otherwise the child
        // ends at this reader's current position. Either way it starts at the parcel's current
        // data position.
        int subEnd = position == this.startPosition ? this.endPosition : position;
        StringBuilder sb = new StringBuilder();
        // The prefix grows by two spaces per nesting level.
        String subPrefix = StringConcat.concat(this.prefix, "  ", sb);
        return new ParcelVersionedParcel(parcel, dataPosition, subEnd, subPrefix, this.readCache, this.writeCache, this.classCache);
    }

    @Override
    public final void beginField(int fieldId) {
        int previousField = this.lastOffsetPosition;
        SparseIntArray offsets = this.offsets;
        Parcel parcel = this.parcel;
        if (previousField >= 0) {
            // Back-patch the size of the previous field before starting the new one.
            int fieldStart = offsets.get(previousField);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(fieldStart);
            // The length counts from the length slot to the current position, so it includes the 8
            // header bytes; for example, a slot at 100 with the position now at 140 stores 40.
            parcel.writeInt(dataPosition - fieldStart);
            // Restores the write position so the new header follows the previous field's data.
            parcel.setDataPosition(dataPosition);
        }
        this.lastOffsetPosition = fieldId;
        offsets.put(fieldId, parcel.dataPosition());
        // Placeholder length, overwritten when the next field begins.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    @Override
    public final boolean seekToField(int fieldId) {
        // Each pass reads one record header and skips over its data by the stored length.
        while (this.position < this.endPosition) {
            int key = this.lastKey;
            if (key == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, not as numbers: with lastKey 10 and fieldId 9,
            // "10" sorts before "9", so the scan continues instead of stopping.
            if (String.valueOf(key).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            int position = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(position);
            // The stored length includes the 8-byte header, so adding it to position lands on the
            // next record.
            int fieldSize = parcel.readInt();
            this.lastKey = parcel.readInt();
            this.position += fieldSize;
        }
        // At the end of the region, the result is true only if the last header read carried the
        // wanted id.
        return this.lastKey == fieldId;
    }
}
