/*
 * Shows a countdown to the user's birthday, or lets the user pick one when the profile has none.
 * onViewCreated asks the view model to check the profile. The view model then calls back into the
 * show methods, each of which checks isAdded first. A date picked in the dialog is stored in
 * birthDate and passed to updateProfile, whose success path shows the countdown for that date.
 */
package com.bellavia.ordering.ui.feature.explainer

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.util.DateUtil
import com.bellavia.ordering.util.ErrorUtil

import android.widget.Button
import android.widget.TextView

import javax.inject.Inject

class CelebrateExplainerFragment : BaseViewModelFragment<CelebrateExplainerView>(), CelebrateExplainerView {

    // The views of fragment_celebrate_explainer (formerly reached through kotlinx.android.synthetic)
    private val addBirthday: Button get() = requireView().findViewById(R.id.addBirthday)
    /**
     * Each getter runs findViewById on requireView() again, so using one while the fragment has no
     * view throws instead of returning null.
     */
    private val progress: View get() = requireView().findViewById(R.id.progress)
    private val daysToGo: TextView get() = requireView().findViewById(R.id.daysToGo)

    companion object {
        fun newInstance(): Fragment {
            return CelebrateExplainerFragment()
        }
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: CelebrateExplainerViewModel
    /**
     * Holds the last date picked, with the placeholder year. It is null until the first pick, and
     * after that the picker reopens on this date.
     */
    private var birthDate: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_celebrate_explainer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs viewModel to be set by initializeViewModel before this point, or the lateinit
        // access throws.
        viewModel.checkBirthdayOnProfile()
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<CelebrateExplainerView> {
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(CelebrateExplainerViewModel::class.java)
        return viewModel
    }

    override fun setOnClickListeners() {
        addBirthday.setOnClickListener { onAddBirthdayClicked() }
    }

    override fun showAddBirthday() {
        if (isAdded) {
            progress.visibility = View.GONE
            addBirthday.visibility = View.VISIBLE
        }
    }

    override fun showErrors(errors: List<Error>?) {
        if (isAdded) {
            ErrorUtil.showErrors(context!!, layoutInflater, errors)
        }
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        if (isAdded) {
            progress.visibility = if (toShow) View.VISIBLE else View.GONE
            addBirthday.visibility = if (toShow) View.GONE else View.VISIBLE
        }
    }

    override fun showDaysRemaining(birthDate: String) {
        if (isAdded) {
            addBirthday.visibility = View.GONE
            progress.visibility = View.GONE
            daysToGo.visibility = View.VISIBLE
            val daysUntil = DateUtil.calculateNumberOfDaysUntil(birthDate, "yyyy-MM-dd")
            // A result of -1 is treated as a failed calculation and hides the countdown. Otherwise
            // 0 shows the greeting, 1 shows the tomorrow message, and 12, for example, fills the
            // remaining-days text with 12.
            if (daysUntil != -1) {
                when (daysUntil) {
                    0 -> daysToGo.text = getString(R.string.happy_birthday)
                    1 -> daysToGo.text = getString(R.string.tomorrow_is_your_birthday)
                    else -> daysToGo.text = getString(R.string.birthday_days_remaining, daysUntil)
                }
            } else {
                daysToGo.visibility = View.GONE
            }
        }
    }

    private fun onAddBirthdayClicked() {
        (birthDate ?: DateUtil.formatCurrentDate("yyyy-MM-dd"))?.let { birthDate ->
            var year = Integer.parseInt(DateUtil.formatDate("yyyy-MM-dd", birthDate, "yyyy")!!)
            var month = Integer.parseInt(DateUtil.formatDate("yyyy-MM-dd", birthDate, "MM")!!)
            var day = Integer.parseInt(DateUtil.formatDate("yyyy-MM-dd", birthDate, "dd")!!)
            // DatePickerDialog takes a zero-based month, so a parsed MM of 03 is passed as 2.
            month -= 1

            // The lambda's year, month and dayOfMonth shadow the outer variables. Here, month is
            // the picker's zero-based value, and the picked year is ignored.
            val listener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                // Only month and day are kept; the year is a fixed placeholder
                val birthday = "1970-" + (month + 1) + "-" + dayOfMonth
                // The built string can hold single-digit parts, such as 1970-3-5 for month index 2
                // and day 5, so it goes back through formatDate with the yyyy-MM-dd pattern.
                this.birthDate = DateUtil.formatDate("yyyy-MM-dd", birthday, "yyyy-MM-dd")
                val birthDateString = DateUtil.formatDate("yyyy-MM-dd", this@CelebrateExplainerFragment.birthDate, "MMMM dd, yyyy")

                // birthDateString is only used to check that the stored date also formats in the
                // long pattern. The profile is updated only when both conversions returned a
                // value.
                if (this@CelebrateExplainerFragment.birthDate != null && birthDateString != null) {
                    viewModel.updateProfile(this@CelebrateExplainerFragment.birthDate!!)
                }
            }

            DatePickerDialog(activity!!, listener, year, month, day).show()
        }
    }
}
