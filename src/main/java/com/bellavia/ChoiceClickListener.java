/*
 * Dialog click listener that fixes a choice index at construction and, when a click arrives,
 * branches on that index rather than on the dialog's which argument.
 */
package com.bellavia;

import android.content.DialogInterface;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int choiceIndex;

    public ChoiceClickListener(int choiceIndex) {
        this.choiceIndex = choiceIndex;
    }

    private final void onCancel(DialogInterface dialog, int which) {
    }

    private final void onSelect(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.choiceIndex) {
        }
    }
}
