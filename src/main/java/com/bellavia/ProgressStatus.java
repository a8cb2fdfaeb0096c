/*
 * Status value whose string form is IN_PROGRESS for kind 0 and SUCCESS for any other kind, built
 * with a MenuLookup base of 0.
 */
package com.bellavia;

public final class ProgressStatus extends MenuLookup {
    public final int kind;

    public ProgressStatus(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}
