/*
 * A home card destination value holding a card position, campaign id and activation flag. Equality
 * covers all three fields, and a separate constructor used for deserialization checks that every
 * field was present.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination;

@SerializableMarker
public final class SummerOfExtrasActivateCard extends HomeCardDestination {
    public static final SummerOfExtrasActivateCardCompanion Companion = new SummerOfExtrasActivateCardCompanion();
    public final int homeCardPosition;
    public final long campaignId;
    public final boolean isActivated;

    public SummerOfExtrasActivateCard(int homeCardPosition, long campaignId, boolean isActivated) {
        super(null);
        this.homeCardPosition = homeCardPosition;
        this.campaignId = campaignId;
        this.isActivated = isActivated;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SummerOfExtrasActivateCard)) {
            return false;
        }
        SummerOfExtrasActivateCard summerOfExtrasActivateCard = (SummerOfExtrasActivateCard) other;
        // All three fields must match, and hashCode uses the same three fields, which keeps the
        // two consistent.
        if (this.homeCardPosition == summerOfExtrasActivateCard.homeCardPosition && this.campaignId == summerOfExtrasActivateCard.campaignId && this.isActivated == summerOfExtrasActivateCard.isActivated) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The position hash times 31 is combined with campaignId by hashLongCombined, and then the
        // Boolean hash (1231 for true, 1237 for false) is added.
        int result = ReflectionAndParcelHelpers.hashLongCombined(Integer.hashCode(this.homeCardPosition) * 31, 31, this.campaignId);
        return Boolean.hashCode(this.isActivated) + result;
    }

    @Override
    public String toString() {
        int i = this.homeCardPosition;
        return "SummerOfExtrasActivate(homeCardPosition=" + i + ", campaignId=" + this.campaignId + ", isActivated=" + this.isActivated + ")";
    }

    public SummerOfExtrasActivateCard(int seen1, int homeCardPosition, long campaignId, boolean isActivated) {
        // all three fields are required
        if (7 != (seen1 & 7)) {
            SerializationChecks.throwMissingFieldException(seen1, 7, SummerOfExtrasActivateCardSerializer.INSTANCE.getDescriptor());
            // If the helper returns, throw null raises a NullPointerException, so no card is built
            // with missing fields.
            throw null;
        }
        super(null);
        this.homeCardPosition = homeCardPosition;
        this.campaignId = campaignId;
        this.isActivated = isActivated;
    }
}
