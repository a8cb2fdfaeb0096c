package com.bellavia.ordering.ui.feature.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bellavia.ordering.ui.feature.base.ParentBaseActivity

class DietAndAllergensActivity : ParentBaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val fragment = DietAndAllergensFragment.newInstance()
    // The fragment is added on every onCreate, so a recreated activity adds a second copy over the
    // one the fragment manager restores.
    supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
  }

  companion object {
    /**
     * The returned intent carries no extras; the screen needs no arguments.
     */
    fun createIntent(context: Context): Intent {
      return Intent(context, DietAndAllergensActivity::class.java)
    }
  }
}
