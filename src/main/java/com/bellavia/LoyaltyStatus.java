/*
 * AccountStatus value that records whether the account is enrolled in loyalty. Equality, hashing
 * and toString use only that flag.
 */
package com.bellavia;

public final class LoyaltyStatus extends AccountStatus {
    public final boolean enrolledInLoyalty;

    public LoyaltyStatus(boolean enrolledInLoyalty) {
        this.enrolledInLoyalty = enrolledInLoyalty;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoyaltyStatus)) {
            return false;
        }
        LoyaltyStatus loyaltyStatus = (LoyaltyStatus) o;
        return this.enrolledInLoyalty == loyaltyStatus.enrolledInLoyalty;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enrolledInLoyalty);
    }

    @Override
    public final String toString() {
        return "LoyaltyStatus(enrolledInLoyalty=" + this.enrolledInLoyalty + ")";
    }
}
