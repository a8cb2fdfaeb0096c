/*
 * Singleton card column exposed as `SWEEPSTAKES_CARD_TITLE`. `equals` holds for any instance of
 * this type, and the hash and text are constants.
 */
package com.bellavia;

public final class SweepstakesCardTitleColumn extends CardColumn {
    public static final SweepstakesCardTitleColumn SWEEPSTAKES_CARD_TITLE = new SweepstakesCardTitleColumn();

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SweepstakesCardTitleColumn)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return 101059483;
    }

    public final String toString() {
        return "SweepstakesCardTitle";
    }
}
