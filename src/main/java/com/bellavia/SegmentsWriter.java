/*
 * Persists a user's segment change: the user key and the serialized change are each encrypted,
 * then stored through the DAO as one entity stamped with the current time in seconds.
 */
package com.bellavia;

import io.split.android.client.dtos.SegmentsChange;
import io.split.android.client.storage.db.SegmentDao;
import io.split.android.client.storage.db.SegmentEntity;

import java.util.Objects;

public final class SegmentsWriter implements ConfigMarker {
    public final SplitComparator encryptor;
    public final SegmentDao segmentDao;
    public final SegmentEntity.Creator entityCreator;

    public SegmentsWriter(SplitComparator splitEncryptor, SegmentDao segmentDao, SegmentEntity.Creator entityCreator) {
        this.segmentDao = segmentDao;
        // The encryptor and entity creator are checked for null at construction; the DAO is not.
        this.encryptor = Objects.requireNonNull(splitEncryptor);
        this.entityCreator = Objects.requireNonNull(entityCreator);
    }

    public final void updateSegments(String userKey, SegmentsChange segments) {
        // A null change, or one without a segment list, writes nothing.
        if (segments == null || segments.getSegments() == null) {
            return;
        }

        String encryptedSeg = encryptor.encrypt(userKey);
        String encryptedSegments = encryptor.encrypt(EventSerializer.INSTANCE.serialize(segments));

        // If either encryption returns null, nothing is stored and a warning is logged instead.
        if (encryptedSeg != null && encryptedSegments != null) {
            // Integer division drops the milliseconds, e.g. 12,345 ms becomes 12.
            long now = System.currentTimeMillis() / 1000;
            SegmentEntity segmentEntity = entityCreator.createEntity(encryptedSeg, encryptedSegments, now);
            segmentDao.update(segmentEntity);
        } else {
            Logger5.warn("Error encrypting my segments");
        }
    }
}
