package com.bellavia;

public final class PointsTicket extends Spacing {
    public final int basePoints;
    public final int bonusPoints;
    public final int extrasPoints;

    public PointsTicket(int basePoints, int bonusPoints, int extrasPoints) {
        this.basePoints = basePoints;
        this.bonusPoints = bonusPoints;
        this.extrasPoints = extrasPoints;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointsTicket)) {
            return false;
        }
        PointsTicket pointsTicket = (PointsTicket) other;
        return this.basePoints == pointsTicket.basePoints && this.bonusPoints == pointsTicket.bonusPoints && this.extrasPoints == pointsTicket.extrasPoints;
    }

    @Override
    public final int hashCode() {
        // Combines fields in order base, bonus, extras with multiplier 31, matching the three
        // fields equals compares.
        return Integer.hashCode(this.extrasPoints) + HelperKt.combineIntHash(this.bonusPoints, Integer.hashCode(this.basePoints) * 31, 31);
    }

    @Override
    public final String toString() {
        // Gives e.g. PointsTicket(basePoints=1, bonusPoints=2, extrasPoints=3).
        StringBuilder builder = HelperKt.newBuilderMixed("PointsTicket(basePoints=", ", bonusPoints=", ", extrasPoints=", this.basePoints, this.bonusPoints);
        return HelperKt.appendIntStringAndGet(this.extrasPoints, ")", builder);
    }
}
