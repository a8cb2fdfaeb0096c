/*
 * Hosts a multi-step request flow as a stack of fragments in one container. The first screen is
 * added without a back-stack entry, and each later step is pushed through navigateNext with the
 * same string as tag and back-stack name, so the top entry's name identifies the visible step.
 * Forward and back moves first let the current data fragment write its fields into the presenter,
 * which holds the shared RetroCreditData, picks the next fragment and decides footer visibility.
 * Bus events from fragments are handled only between onStart and onStop, and the data is kept in
 * the saved state across recreation.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.account.retrocredit.SetRetroCreditDataValueEvent;
import com.bellavia.ordering.model.event.account.retrocredit.StartNewRetroCreditEvent;
import com.bellavia.ordering.model.event.account.retrocredit.StartRetroCreditEvent;
import com.bellavia.ordering.model.retrocredit.RetroCreditData;
import com.bellavia.ordering.ui.feature.base.BaseActivity;
import com.bellavia.ordering.util.DialogUtil;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class RetroCreditActivity extends BaseActivity<RetroCreditActivityContract.Presenter> implements RetroCreditActivityContract.View {

    /**
     * Bundle key shared by onSaveInstanceState and the restore step in onCreate.
     */
    private static final String KEY_RETRO_CREDIT_DATA = "RETRO_CREDIT_DATA";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.footer)
    LinearLayout footer;

    @BindView(R.id.next)
    TextView nextTextView;

    @BindView(R.id.loadingIndicator)
    View loadingIndicator;

    @Inject
    RetroCreditActivityContract.Presenter presenter;

    private Unbinder unbinder;

    public static Intent createIntent(Context context) {
        return new Intent(context, RetroCreditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retro_credit);
        unbinder = ButterKnife.bind(this);

        setupToolbar();
        // Restores the data into the presenter before fragments are recreated, so restored
        // fragments can read their values back through getRetroCreditDataValue.
        if (savedInstanceState != null) {
            getPresenter().setRetroCreditData((RetroCreditData)savedInstanceState.getParcelable(KEY_RETRO_CREDIT_DATA));
        }

        if (getSupportFragmentManager() != null) {
            // Only on a first launch. After recreation the FragmentManager restores the existing
            // stack itself, and replacing here would discard it.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, RetroCreditIntroFragment.newInstance(),
                        "RETRO_CREDIT_INTRO_FRAGMENT").commit();
            }

            // Keeps the footer in step after every push or pop. The first screen has no back-stack
            // entry, so no update runs until the first navigation.
            getSupportFragmentManager().addOnBackStackChangedListener(() -> updateFooter(getActiveFragmentTag()));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_RETRO_CREDIT_DATA, getPresenter().getRetroCreditData());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Bus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Bus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views before the base teardown runs, so no view bindings outlive the layout.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public RetroCreditActivityContract.Presenter injectPresenter(ManagerComponent managerComponent) {
        // Field injection fills presenter, which is then handed back to the caller.
        managerComponent.inject(this);
        return presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar's up button always leaves the whole flow, unlike the back key, which
            // steps back one screen. It asks for confirmation only when some data was entered.
            if (!getPresenter().hasEnteredInfo()) {
                finish();
            } else {
                showExitConfirmationDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // getActiveFragment is non-null only when the back stack has an entry, so the tag is
        // non-null here too. The confirmation screen is excluded and falls through to the exit
        // path below.
        if (getActiveFragment() != null
            && !getActiveFragmentTag().equals("RETRO_CREDIT_CONFIRMATION_FRAGMENT")) {
            // Passes false where the next button passes true, and the result is ignored, so going
            // back never stops on the fragment's answer.
            if (getActiveFragment() instanceof RetroCreditDataBaseFragment) {
                ((RetroCreditDataBaseFragment)getActiveFragment()).setRetroCreditData(false);
            }

            if (getActiveFragmentTag().equals("RETRO_CREDIT_RESTAURANT_FRAGMENT")) {
                // Popping inclusively with a null name clears every entry and returns to the first
                // screen, which was never on the back stack. For example, a stack of restaurant
                // then details, with restaurant on top, empties completely.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else if (!getPresenter().hasEnteredInfo()) {
            finish();
        } else {
            showExitConfirmationDialog();
        }
    }

    @Override
    public void showLoadingIndicator(boolean isVisible) {
        // Skips view work once the activity is finishing, for example when a late presenter
        // callback arrives after exit.
        if (!isFinishing()) {
            loadingIndicator.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void navigateNext(Fragment fragment, String tag) {
        // The tag doubles as the back-stack name, which lets getActiveFragmentTag and
        // findFragmentByTag map the top entry back to this fragment.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragment_container,fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void updateFooter(String tag) {
        // The label comes from the current back-stack top, not from the tag argument. It reads
        // submit only on the total step and next elsewhere, including when the stack is empty.
        footer.setVisibility(getPresenter().getFooterVisibility(tag) ? View.VISIBLE : View.GONE);
        nextTextView.setText(getString(
            (!StringUtils.isEmpty(getActiveFragmentTag())
                && getActiveFragmentTag().equals("RETRO_CREDIT_TOTAL_FRAGMENT"))
                ? R.string.submit : R.string.next));
    }

    @Override
    public Object getRetroCreditDataValue(Integer key) {
        return getPresenter().getRetroCreditDataValue(key);
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.fab)
    public void onNextClicked() {
        // A data fragment that rejects its input by returning false from setRetroCreditData(true)
        // blocks navigation. Any other screen moves on directly.
        if (getActiveFragment() != null && getActiveFragment() instanceof RetroCreditDataBaseFragment
            && !((RetroCreditDataBaseFragment)getActiveFragment()).setRetroCreditData(true)) {
            return;
        }

        // On the first screen the tag is null, since that screen has no back-stack entry.
        getPresenter().navigateNext(getActiveFragmentTag());
    }

    @Subscribe
    public void startRetroCredit(StartRetroCreditEvent event) {
        // Delivered only while the activity is started, because the Bus registration is tied to
        // onStart and onStop.
        onNextClicked();
    }

    @Subscribe
    public void startNewRetroCreditEvent(StartNewRetroCreditEvent event) {
        // Pushes the restaurant step with slide-from-left animations both ways, using the same tag
        // and back-stack name as navigateNext so the step is found again by that tag.
        getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_left, R.anim.exit_to_right)
            .replace(R.id.fragment_container, RetroCreditRestaurantFragment.newInstance(),
                "RETRO_CREDIT_RESTAURANT_FRAGMENT")
            .addToBackStack("RETRO_CREDIT_RESTAURANT_FRAGMENT")
            .commit();
    }

    @Subscribe
    public void setRetroCreditDataValue(SetRetroCreditDataValueEvent event) {
        getPresenter().setRetroCreditDataValue(event.key, event.value);
    }

    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
        if (!isFinishing()) {
            ErrorUtil.showErrors(this, getLayoutInflater(), errors);
        }
    }

    public Fragment getActiveFragment() {
        // Returns null for the first screen, which has no back-stack entry, and also when no
        // fragment carries the top tag.
        if (getActiveFragmentTag() == null) {
            return null;
        }

        return getSupportFragmentManager().findFragmentByTag(getActiveFragmentTag());
    }

    public String getActiveFragmentTag() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }

        // Reads the name of the newest entry. With entries A then B the count is 2, index 1 is
        // read, and the result is B.
        return getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title text is set only when an action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_brown);

            toolbarTitle.setText(getString(R.string.points_request));
        }
    }

    private void showExitConfirmationDialog() {
        // Only the positive button finishes the activity. Cancel runs nothing.
        DialogUtil.showConfirmationDialog(
            this,
            new DialogUtil.DialogActionInterface() {
                @Override
                public void onPositiveButtonClicked() {
                    finish();
                }

                @Override
                public void onNegativeButtonClicked() {}
            },
            getString(R.string.are_you_sure),
            getString(R.string.if_you_continue_desc),
            null,
            getString(R.string.ok_continue),
            getString(R.string.cancel));
    }
}
