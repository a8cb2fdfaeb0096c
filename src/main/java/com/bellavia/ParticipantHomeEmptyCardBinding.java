/*
 * Holds the views of the view_participant_home_empty_card layout and creates its bindings through
 * DataBindingUtil. The card view itself is handed to CardBindingBase.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;

/**
 * Generated-form binding base of layout view_participant_home_empty_card:
 * the card, its view-menu button and its two texts.
 */
public abstract class ParticipantHomeEmptyCardBinding extends CardBindingBase {
    /**
     * Views of the layout, each set once by the constructor.
     */
    public final ChipotleButton btnViewMenu;
    public final TextView tvParticipantNoOrdersSubHeader;
    public final TextView tvParticipantNoOrdersTitle;

    protected ParticipantHomeEmptyCardBinding(DataBindingComponent bindingComponent, View root, CardView cardView, ChipotleButton btnViewMenu, TextView tvParticipantNoOrdersSubHeader, TextView tvParticipantNoOrdersTitle) {
        // The card goes to the base class; only the button and the two texts are kept here.
        super(bindingComponent, root, cardView);
        this.btnViewMenu = btnViewMenu;
        this.tvParticipantNoOrdersSubHeader = tvParticipantNoOrdersSubHeader;
        this.tvParticipantNoOrdersTitle = tvParticipantNoOrdersTitle;
    }

    public static ParticipantHomeEmptyCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_participant_home_empty_card, root, attachToRoot);
    }

    /**
     * Inflates with no parent and leaves the view unattached, so the caller adds the card to a
     * container.
     */
    public static ParticipantHomeEmptyCardBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_participant_home_empty_card, null, false);
    }

    /**
     * The generic result is cast to this type, so the view must come from this layout.
     */
    public static ParticipantHomeEmptyCardBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
