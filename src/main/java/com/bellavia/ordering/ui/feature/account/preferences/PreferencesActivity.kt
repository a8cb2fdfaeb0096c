/*
 * Hosts the preferences screen as a full-window fragment placed in the activity's content root,
 * with no layout of its own. createIntent builds the intent that launches it.
 */
package com.bellavia.ordering.ui.feature.account.preferences

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity

/**
 * Opened from the account screen's preferences row: hosts PreferencesFragment, which carries its
 * own toolbar.
 */
class PreferencesActivity : ParentBaseActivity() {

    companion object {
        fun createIntent(context: Context?): Intent = Intent(context, PreferencesActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, PreferencesFragment.newInstance())
                .commit()
        }
    }
}
