/*
 * A singleton UserAction with a constant hash code and its class name as its text.
 */
package com.bellavia;

public final class RecentOrderBottomSheetViewOrderHistoryButton extends UserAction {
    /**
     * The shared instance; equals also accepts any other instance of this class, because the
     * comparison is by type only.
     */
    public static final RecentOrderBottomSheetViewOrderHistoryButton INSTANCE = new RecentOrderBottomSheetViewOrderHistoryButton();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RecentOrderBottomSheetViewOrderHistoryButton;
    }

    public final int hashCode() {
        return 1429940396;
    }

    public final String toString() {
        return "RecentOrderBottomSheetViewOrderHistoryButton";
    }
}
