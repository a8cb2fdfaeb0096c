/*
 * Applies one rule-based segment at a given change number. ProtocolUtils.toSegmentChange turns it
 * into additions and removals, and these are written to storage. The listener hears
 * RULE_BASED_SEGMENTS_UPDATED only when storage reports a change. Without an exception the result
 * is success for RULE_BASED_SEGMENT_SYNC, and any exception is logged and returned as a failure
 * instead of being thrown.
 */
package com.bellavia;

import io.split.android.client.dtos.RuleBasedSegment;

import java.util.Collections;
import java.util.Objects;

public final class RuleBasedSegmentSyncTask implements Task3 {
    public final CartRepository2 cartRepository;
    public final RuleBasedSegment segment;
    public final ProtocolUtils protocolUtils;
    public final ResultListener2 listener;
    public final long changeNumber;

    public RuleBasedSegmentSyncTask(SegmentStorage cartRepository, ProtocolUtils protocolUtils, ResultListener2 listener, RuleBasedSegment segment, long changeNumber) {
        // Storage and protocolUtils must be non-null. The listener and the segment are not
        // checked.
        Objects.requireNonNull(cartRepository);
        this.cartRepository = cartRepository;
        this.segment = segment;
        Objects.requireNonNull(protocolUtils);
        this.protocolUtils = protocolUtils;
        this.listener = listener;
        this.changeNumber = changeNumber;
    }

    @Override
    public final IncludedLayouts execute() {
        try {
            ProtocolUtils protocol = this.protocolUtils;
            RuleBasedSegment segment = this.segment;
            long changeNumber = this.changeNumber;
            protocol.getClass();
            SegmentChange result = ProtocolUtils.toSegmentChange(changeNumber, Collections.singletonList(segment));
            // update reports whether anything changed. The listener is told only on true, but the
            // task reports success either way.
            if (cartRepository.update(result.toAdd, result.toRemove, this.changeNumber, null)) {
                this.listener.onResult(SdkInternalEvent.RULE_BASED_SEGMENTS_UPDATED);
            }
            Logger5.debug("Updated rule based segment");
            return IncludedLayouts.success(SyncTaskType.RULE_BASED_SEGMENT_SYNC);
        } catch (Exception e) {
            Logger5.warn("Could not update rule based segment");
            return IncludedLayouts.failure(SyncTaskType.RULE_BASED_SEGMENT_SYNC);
        }
    }
}
