package com.bellavia.ordering.ui.feature.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bellavia.ordering.ui.feature.base.ParentBaseActivity

class DietAndAllergensActivity : ParentBaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The fragment is added only on first creation; a recreated activity keeps the one the
    // fragment manager restores.
    if (savedInstanceState == null) {
      val fragment = DietAndAllergensFragment.newInstance()
      supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    }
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
