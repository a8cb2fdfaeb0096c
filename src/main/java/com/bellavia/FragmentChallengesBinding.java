/*
 * Gives the challenges layout a binding with no views or variables. The static inflate and bind
 * methods obtain it from DataBindingUtil.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/** Generated-form binding base of layout fragment_challenges: its fragment reads no views of it. */
public abstract class FragmentChallengesBinding extends ViewDataBinding {

    protected FragmentChallengesBinding(Object bindingComponent, View root) {
        // Zero observable local fields, since nothing in the layout is bound.
        super(bindingComponent, root, 0);
    }

    public static FragmentChallengesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_challenges, root, attachToRoot);
    }

    public static FragmentChallengesBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached for the caller
        // to place.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_challenges, null, false);
    }

    public static FragmentChallengesBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
