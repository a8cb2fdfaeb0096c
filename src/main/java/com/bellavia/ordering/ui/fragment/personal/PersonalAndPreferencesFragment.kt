/*
 * Shows the personal information and preferences screen. On each resume it tells the view model
 * whether either location permission is granted and whether notifications are enabled, so changes
 * made outside the app are picked up on return. onViewCreated wires two item lists, the
 * verification link text and six collectors that feed the view model's flows back into this
 * fragment while it is resumed.
 */
package com.bellavia.ordering.ui.fragment.personal

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.BindingAdapters2
import com.bellavia.BooleanAction
import com.bellavia.ViewInsetsUtils
import com.bellavia.ItemAdapter
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.lifecycleScope
import androidx.core.app.NotificationManagerCompat
import com.bellavia.PageInfo
import androidx.core.content.ContextCompat
import com.bellavia.PersonalAndPreferencesCollector
import com.bellavia.ProfileEditViewModel
import com.bellavia.RecyclerViewUtils
import com.bellavia.ViewUtils2
import com.bellavia.ErrorTextBinder
import com.bellavia.FragmentPersonalAndPreferencesBinding
import com.bellavia.TopInsetMarginHandler
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class PersonalAndPreferencesFragment :
    BaseViewBindingFragment<ProfileEditViewModel, FragmentPersonalAndPreferencesBinding>() {

    /**
     * The view model is resolved through Koin and cached by the lazy. The viewModel getter reads
     * it, so the instance is only created on first use.
     */
    private val viewModelLazy = koinViewModel<ProfileEditViewModel>()

    /**
     * Both adapters are created on first access and kept for the fragment's lifetime. They outlive
     * view recreation and are reattached to the new RecyclerViews in onViewCreated.
     */
    val personalInfoAdapter by lazy { ItemAdapter(viewModel) }

    val subscriptionAdapter by lazy { ItemAdapter() }

    override val layoutId: Int get() = R.layout.fragment_personal_and_preferences

    override val page: PageInfo get() = PageInfo(
        "personal-preferences",
        "home",
        null,
        "account"
    )

    override val viewModel: ProfileEditViewModel get() = viewModelLazy.value as ProfileEditViewModel

    override fun onResume() {
        super.onResume()
        // Location counts as granted when either the fine or the coarse permission is held. A user
        // who allowed only approximate location is therefore still reported as true.
        viewModel.stateHolder.send(
            BooleanAction(
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || 
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED,
                21
            )
        )
        viewModel.stateHolder.send(
            BooleanAction(
                NotificationManagerCompat.from(getContext() as Activity).areNotificationsEnabled(),
                20
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both lists get the same configuration and styling. Each RecyclerView needs its own
        // LinearLayoutManager, because a layout manager can be attached to only one RecyclerView.
        binding!!.rvPersonalInfo.apply {
            ViewUtils2.configureRecyclerView(this, LinearLayoutManager(context), 2, false, false)
            RecyclerViewUtils.applyStyle(this)
            adapter = personalInfoAdapter as ItemAdapter
        }

        binding!!.rvSubscription.apply {
            ViewUtils2.configureRecyclerView(this, LinearLayoutManager(context), 2, false, false)
            RecyclerViewUtils.applyStyle(this)
            adapter = subscriptionAdapter as ItemAdapter
        }

        ErrorTextBinder.setLinkedText(
            binding!!.loginErrorText,
            StringResourceHolder(R.string.verify_subtitle),
            viewModel.verificationAction
        )

        // Each collector is launched in the view lifecycle's scope with RESUMED as its state, so
        // it is cancelled when the view is destroyed. The trailing index differs per collector, 0
        // through 5, and the same fragment is passed as the receiver each time.
        viewLifecycleOwner.lifecycleScope.launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                viewModel.profileItems,
                this,
                0
            ))

        viewLifecycleOwner.lifecycleScope.launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                viewModel.personalInfoItems,
                this,
                1
            ))

        viewLifecycleOwner.lifecycleScope.launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                viewModel.subscriptionItems,
                this,
                2
            ))

        viewLifecycleOwner.lifecycleScope.launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                viewModel.bannerData,
                this,
                3
            ))

        viewLifecycleOwner.lifecycleScope.launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                viewModel.consentItems,
                this,
                4
            ))

        viewLifecycleOwner.lifecycleScope.launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                viewModel.preferenceItems,
                this,
                5
            ))
    }

    /**
     * The birthday row (its text and the update-birthday icon) shows only for a signed-in profile
     * with a birth date (the view model's profileItems).
     */
    fun onFlagChanged(hasBirthDate: Boolean) {
        // The text and the icon follow the same flag, so the row never shows one without the
        // other.
        BindingAdapters2.setVisible(binding!!.nameText, hasBirthDate, null)
        BindingAdapters2.setVisible(binding!!.birthdayIcon, hasBirthDate, null)
    }

    override fun setupWindow() {
        super.setupWindow()
        // This is applied after the base window setup, and requireView() requires the view to
        // exist when it runs.
        ViewInsetsUtils.applyWindowInsets(requireView(), TopInsetMarginHandler(2))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
