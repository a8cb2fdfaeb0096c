/*
 * Shows a static explainer page. newInstance returns a bare fragment, and onCreateView inflates
 * fragment_bonus_explainer without attaching it, so the fragment manager adds the view to the
 * container.
 */
package com.bellavia.ordering.ui.feature.explainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bellavia.ordering.R

class BonusExplainerFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment {
            return BonusExplainerFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bonus_explainer, container, false)
    }
}
