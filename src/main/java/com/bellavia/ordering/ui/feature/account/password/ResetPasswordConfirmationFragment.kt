/*
 * Shows the password reset confirmation screen, which offers two ways out. Done finishes the whole
 * host activity, while the toolbar's Up arrow only performs a back press. The toolbar is set up on
 * the host activity with the built-in title hidden and a custom title text set.
 */
package com.bellavia.ordering.ui.feature.account.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.bellavia.ordering.R

class ResetPasswordConfirmationFragment : Fragment() {

    companion object {

        val TAG: String = ResetPasswordConfirmationFragment::class.java.simpleName

        fun newInstance() = ResetPasswordConfirmationFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so that Up (android.R.id.home) clicks reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reset_password_confirmation,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        setClickListener()
    }

    private fun setClickListener() {
        requireView().findViewById<Button>(R.id.btnDone).setOnClickListener {
            // Finishes the host activity instead of stepping back through its screens.
            activity?.finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        // Does nothing if the fragment is not attached to an activity; the activity is then
        // assumed to be an AppCompatActivity.
        activity?.let { activity ->
            with(activity as AppCompatActivity) {
                setSupportActionBar(requireView().findViewById(R.id.toolbar))

                supportActionBar?.let { actionBar ->
                    actionBar.setDisplayHomeAsUpEnabled(true)

                    actionBar.setDisplayShowTitleEnabled(false)
                }

                requireView().findViewById<TextView>(R.id.toolbarTitle)?.text = getString(R.string.reset_password)
            }
        }
    }
}
