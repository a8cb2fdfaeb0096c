/*
 * Keeps one user's segment names in a concurrent in-memory set, along with a change number where
 * -1 means none, and mirrors writes to a SegmentsWriter. load fills memory from the stored,
 * encrypted entry for the user's key. update replaces memory and persists the change, and clear
 * empties both memory and the stored entry.
 */
package com.bellavia;

import io.split.android.client.dtos.Segment;
import io.split.android.client.dtos.SegmentsChange;
import io.split.android.client.storage.db.SegmentEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class SegmentStorageSet implements ResourceEntry2 {
    public final SegmentsPersistence storage;
    public final String userKey;
    public final Set segments;
    public final AtomicLong changeNumber;

    public SegmentStorageSet(String userKey, SegmentsWriter storage) {
        Objects.requireNonNull(storage);
        this.storage = storage;
        Objects.requireNonNull(userKey);
        this.userKey = userKey;
        // Backed by a ConcurrentHashMap, so readers of getAll can iterate while update replaces
        // the contents.
        this.segments = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.changeNumber = new AtomicLong(-1);
    }

    @Override
    public final void clear() {
        this.segments.clear();
        this.changeNumber.set(-1);
        ((SegmentsWriter) this.storage).updateSegments(this.userKey, SegmentsChange.createEmpty());
    }

    @Override
    public final Set getAll() {
        // Returns the live set, so callers see later loads and updates.
        return this.segments;
    }

    @Override
    public final long getChangeNumber() {
        return this.changeNumber.get();
    }

    @Override
    public final void load() {
        SegmentEntity segmentEntity;
        SegmentsWriter segmentsWriter = (SegmentsWriter) this.storage;
        StorageCipher cipher = segmentsWriter.encryptor;
        // Rows are looked up by the encrypted user key, not the plain one.
        String encryptedKey = cipher.encrypt(this.userKey);
        segmentEntity = (SegmentEntity) segmentsWriter.segmentDao.getByUserKey(encryptedKey);
        SegmentsChange segmentsChange;
        if (segmentEntity != null && !StringChecks.isNullOrEmpty(segmentEntity.getSegmentList())) {
            String segmentList = cipher.decrypt(segmentEntity.getSegmentList());
            // A list that fails to decrypt yields an empty change.
            if (segmentList == null) {
                segmentsChange = SegmentsChange.createEmpty();
            } else {
                try {
                    segmentsChange = (SegmentsChange) EventSerializer.json.fromJson(SegmentsChange.class, segmentList);
                } catch (JsonReadException | NullPointerException unused) {
                    Logger5.log("Parsing of segments DTO failed, returning as legacy");
                    segmentsChange = SegmentsChange.create(new HashSet(Arrays.asList(segmentList.split(","))), null);
                }
            }
        } else {
            segmentsChange = SegmentsChange.createEmpty();
        }
        // Names are added to whatever is already held; unlike update, load does not clear the set
        // first.
        this.segments.addAll(toSegmentNames(segmentsChange.getSegments()));
        Long number = segmentsChange.getChangeNumber();
        this.changeNumber.set(number == null ? -1L : number.longValue());
    }

    @Override
    public final void update(SegmentsChange change) {
        // A null change is ignored entirely, in memory and in storage.
        if (change != null) {
            Set set = this.segments;
            set.clear();
            set.addAll(toSegmentNames(change.getSegments()));
            Long number = change.getChangeNumber();
            this.changeNumber.set(number == null ? -1L : number.longValue());
            ((SegmentsWriter) this.storage).updateSegments(this.userKey, change);
        }
    }

    /**
     * A null input yields an immutable empty set, and duplicate names collapse into one entry.
     */
    public static Set toSegmentNames(Set segmentList) {
        if (segmentList == null) {
            return Collections.emptySet();
        }
        HashSet hashSet = new HashSet();
        Iterator it = segmentList.iterator();
        while (it.hasNext()) {
            hashSet.add(((Segment) it.next()).getName());
        }
        return hashSet;
    }
}
