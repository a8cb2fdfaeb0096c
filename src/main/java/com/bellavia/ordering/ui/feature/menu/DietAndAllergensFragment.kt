/*
 * Shows the diet and allergens screen. It inflates its layout and makes the layout's toolbar the
 * host activity's action bar, with a close icon as the up button. It also wires two text links,
 * each of which passes a link string from resources to ActivityUtils.startBrowserIntent. Pressing
 * up finishes the host activity.
 */
package com.bellavia.ordering.ui.feature.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.bellavia.ordering.R
import com.bellavia.ordering.util.ActivityUtils

import android.widget.TextView
import androidx.appcompat.widget.Toolbar

class DietAndAllergensFragment : Fragment() {
  /**
   * Each view property runs findViewById on every read, and requireView() throws while the
   * fragment has no view, so these are only read from onViewCreated onward.
   */
  private val dietAndAllergensNutritionLink: TextView get() = requireView().findViewById(R.id.dietAndAllergensNutritionLink)
  private val dietAndAllergensFoodAllergyLink: TextView get() = requireView().findViewById(R.id.dietAndAllergensFoodAllergyLink)
  private val toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
  private val toolbarTitle: TextView get() = requireView().findViewById(R.id.toolbarTitle)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Needed for onOptionsItemSelected below to be called for this fragment, including for the
    // toolbar's up button.
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_diet_and_allergens, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
    setClickListener()
  }

  private fun setClickListener() {
    dietAndAllergensNutritionLink.setOnClickListener{ _ ->
      ActivityUtils.startBrowserIntent(context, getString(R.string.diet_and_allergens_nutrition_link))
    }
    dietAndAllergensFoodAllergyLink.setOnClickListener{ _ ->
      ActivityUtils.startBrowserIntent(context, getString(R.string.diet_and_allergens_food_allergy_link))
    }
  }

  /**
   * The up button (android.R.id.home) closes the whole host activity; every other item goes to the
   * default handling.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        activity?.finish()
        true
      }
      else -> {
        super.onOptionsItemSelected(item)
      }
    }
  }

  private fun setupToolbar() {
    // The cast throws unless the host is an AppCompatActivity.
    val activity = (activity as AppCompatActivity)
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.let {
      it.setDisplayHomeAsUpEnabled(true)
      // The action bar's own title is hidden, and the title text is set on the separate
      // toolbarTitle view instead.
      it.setDisplayShowTitleEnabled(false)
      it.setHomeAsUpIndicator(R.drawable.ic_cancel_brown)

      toolbarTitle.text = getString(R.string.diet_and_allergens_title)
    }
  }

  companion object {

    fun newInstance(): DietAndAllergensFragment {
      return DietAndAllergensFragment()
    }

  }
}
