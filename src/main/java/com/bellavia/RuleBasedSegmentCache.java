/*
 * Keeps rule-based segments in a concurrent map keyed by segment name, with the change number in
 * an AtomicLong, and mirrors each change into a Room database through the storage holder.
 * updateSegments applies additions, then removals, to memory and records the change number before
 * it persists anything. clear empties memory, sets the change number to -1 and clears the
 * database. loadFromDatabase reads a snapshot in one transaction and merges it into the existing
 * map.
 */
package com.bellavia;

import io.split.android.client.dtos.RuleBasedSegment;
import io.split.android.client.storage.db.SplitRoomDatabase;
import io.split.android.client.storage.db.rbs.RuleBasedSegmentDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public final class RuleBasedSegmentCache implements SegmentStorage {
    public final PersistentSegmentStorage storage;
    public final ConcurrentHashMap segments;
    public final AtomicLong changeNumber;

    public RuleBasedSegmentCache(PersistentSegmentStorage storage, ConcurrentHashMap segments,
            AtomicLong changeNumber) {
        Objects.requireNonNull(storage);
        this.storage = storage;
        this.segments = segments;
        this.changeNumber = changeNumber;
    }

    @Override
    public final long getChangeNumber() {
        return this.changeNumber.get();
    }

    @Override
    public final boolean updateSegments(HashSet add, HashSet remove, long changeNumber, ExecutorService executor) {
        // Additions, and removals of segments that were stored, mark the update as changed.
        boolean updated = false;
        // Each addition counts as a change, even when an equal segment was already stored under
        // that name.
        if (!add.isEmpty()) {
            Iterator addIterator = add.iterator();

            while (addIterator.hasNext()) {
                RuleBasedSegment segment = (RuleBasedSegment) addIterator.next();
                this.segments.put(segment.getName(), segment);
                updated = true;
            }
        }

        // Removal is by name and runs after the additions. A segment both added and removed in one
        // call therefore ends up absent.
        if (!remove.isEmpty()) {
            Iterator removeIterator = remove.iterator();

            while (removeIterator.hasNext()) {
                RuleBasedSegment segment = (RuleBasedSegment) removeIterator.next();
                if (this.segments.remove(segment.getName()) != null) {
                    updated = true;
                }
            }
        }

        // The change number is recorded even when nothing changed in memory.
        this.changeNumber.set(changeNumber);
        // Large updates are persisted in the background when an executor is available
        if ((add.size() > 50 || remove.size() > 50) && executor != null) {
            HashSet addCopy = new HashSet(add);
            HashSet removeCopy = new HashSet(remove);
            executor.submit(new DispatchRunnable3(this, addCopy, removeCopy, changeNumber));
        } else {
            SegmentStorageHolder holder = (SegmentStorageHolder) this.storage;
            ((SplitRoomDatabase) holder.database).runInTransaction(
                    new UpdateSegmentsTask((InfoStorage) holder.infoStorage, (RuleBasedSegmentDao) holder.dao,
                            (SegmentCipher) holder.cipher, add, remove, changeNumber));
        }

        return updated;
    }

    @Override
    public final void clear() {
        this.segments.clear();
        // -1 marks that no change number is known.
        this.changeNumber.set(-1L);
        SegmentStorageHolder holder = (SegmentStorageHolder) this.storage;
        SplitRoomDatabase database = (SplitRoomDatabase) holder.database;
        MultiTaskRunnable2 task = new MultiTaskRunnable2((RuleBasedSegmentDao) holder.dao, (SegmentCipher) holder.cipher);
        database.runInTransaction(task);
    }

    @Override
    public final void loadFromDatabase() {
        SegmentStorageHolder holder = (SegmentStorageHolder) this.storage;
        SegmentSnapshot snapshot = (SegmentSnapshot) ((SplitRoomDatabase) holder.database).runInTransaction(
                new LoadSegmentsTask((RuleBasedSegmentDao) holder.dao, (InfoStorage) holder.infoStorage,
                        (SegmentCipher) holder.cipher));
        HashMap records = snapshot.segments;
        long internalVersion = snapshot.changeNumber;
        this.changeNumber.set(internalVersion);
        // putAll merges the snapshot in; entries already in memory that the snapshot lacks are
        // kept.
        this.segments.putAll(records);
    }
}
