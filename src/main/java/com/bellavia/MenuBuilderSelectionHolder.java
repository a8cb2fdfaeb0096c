/*
 * Immutable wrapper around one ChipotleMenuBuilderSelection, set at construction and exposed as a
 * public final field.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleMenuBuilderSelection;

public final class MenuBuilderSelectionHolder {
    public final ChipotleMenuBuilderSelection selection;

    public MenuBuilderSelectionHolder(ChipotleMenuBuilderSelection chipotleMenuBuilderSelection) {
        this.selection = chipotleMenuBuilderSelection;
    }
}
