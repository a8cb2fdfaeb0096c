/*
 * Shows a static rewards explainer screen by inflating its layout. It holds no state and no
 * listeners, and newInstance is the factory that creates it.
 */
package com.bellavia.ordering.ui.feature.explainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bellavia.ordering.R

class RewardExplainerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reward_explainer, container, false)
    }

    companion object {
        fun newInstance(): Fragment {
            return RewardExplainerFragment()
        }
    }
}
