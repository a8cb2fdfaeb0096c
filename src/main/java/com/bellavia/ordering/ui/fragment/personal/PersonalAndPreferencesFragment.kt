package com.bellavia.ordering.ui.fragment.personal

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.AdapterFactory
import com.bellavia.BooleanAction
import com.bellavia.ComposeStateUtils
import com.bellavia.Invalidator
import com.bellavia.ItemAdapter
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.LifecycleUtils
import com.bellavia.NotificationHelper
import com.bellavia.PageInfo
import com.bellavia.PermissionUtils
import com.bellavia.PersonalAndPreferencesCollector
import com.bellavia.ProfileEditViewModel
import com.bellavia.RecyclerViewUtils as RecyclerViewHelper
import com.bellavia.ViewUtils2
import com.bellavia.ErrorTextBinder
import com.bellavia.ViewBindingBase
import com.bellavia.WindowInsetsHandler
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class PersonalAndPreferencesFragment :
    BaseViewBindingFragment<ProfileEditViewModel, ViewBindingBase>() {

    private val viewModelLazy = koinViewModel<ProfileEditViewModel>()

    /**
     * Adapters are created on first use and kept, so a recreated view reuses the same instances.
     */
    private val personalInfoAdapter by lazy(Invalidator(this, 16))

    private val subscriptionAdapter by lazy(AdapterFactory(29))

    override val layoutId: Int get() = R.layout.fragment_personal_and_preferences

    override val page: PageInfo get() = PageInfo(
        "personal-preferences",
        "home",
        null,
        "account"
    )

    override val viewModel: ProfileEditViewModel get() = viewModelLazy.value as ProfileEditViewModel

    /**
     * Both flags are re-read on each resume so changes made in system settings while away are
     * picked up.
     */
    override fun onResume() {
        super.onResume()
        // Location counts as granted when either fine or coarse permission is held.
        getViewModel().stateHolder.dispatch(
            BooleanAction(
                PermissionUtils.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || 
                PermissionUtils.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED,
                21
            )
        )
        // The cast requires the fragment to be attached to an Activity; when detached, getContext
        // returns null and the cast throws.
        getViewModel().stateHolder.dispatch(
            BooleanAction(
                NotificationHelper(getContext() as Activity).notificationManager.areNotificationsEnabled(),
                20
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.rvPersonalInfo.apply {
            // Both lists use the same vertical linear layout and styling; only their adapters
            // differ.
            ViewUtils2.configureRecyclerView(this, LinearLayoutManager(context), 2, false, false)
            RecyclerViewHelper.applyStyle(this)
            adapter = personalInfoAdapter as ItemAdapter
        }

        binding!!.rvSubscription.apply {
            ViewUtils2.configureRecyclerView(this, LinearLayoutManager(context), 2, false, false)
            RecyclerViewHelper.applyStyle(this)
            adapter = subscriptionAdapter as ItemAdapter
        }

        // Placeholders in the verify subtitle become links using the view model's link map.
        ErrorTextBinder.setLinkedText(
            binding!!.tvVerifyDescriptionLabel,
            StringResourceHolder(R.string.verify_subtitle),
            getViewModel().verifyDescriptionLinks
        )

        // Each collector runs only while the fragment is at least resumed; the last index argument
        // selects which flow's handler runs, 0 to 5 matching the order below.
        (LifecycleUtils.asLifecycleFlow(this)).launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                getViewModel().personalInfoFlow,
                null,
                this,
                0
            ))

        (LifecycleUtils.asLifecycleFlow(this)).launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                getViewModel().subscriptionFlow,
                null,
                this,
                1
            ))

        (LifecycleUtils.asLifecycleFlow(this)).launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                getViewModel().navigationFlow,
                null,
                this,
                2
            ))

        (LifecycleUtils.asLifecycleFlow(this)).launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                getViewModel().messageFlow,
                null,
                this,
                3
            ))

        (LifecycleUtils.asLifecycleFlow(this)).launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                getViewModel().verifyVisibilityFlow,
                null,
                this,
                4
            ))

        (LifecycleUtils.asLifecycleFlow(this)).launch(block = PersonalAndPreferencesCollector(
                this,
                LifecycleState.RESUMED,
                getViewModel().loadingFlow,
                null,
                this,
                5
            ))
    }

    override fun setupWindow() {
        super.setupWindow()
        // Applied after base setup so these insets take precedence.
        ComposeStateUtils.applyWindowInsets(requireView(), WindowInsetsHandler(2, 0))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
