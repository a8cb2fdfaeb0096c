/*
 * Drives the reward store's screens end to end under Robolectric against one BackendStandIn. The
 * backend is started once per class and seeded with an extra wallet reward, a goods offer and a
 * past exchange. Each test calls startSignedIn to launch the program, follow each started activity
 * to the main screen and run the token exchange from Koin. It then moves through the main
 * NavHostFragment by directions or by clicking bound views, stepping the looper through
 * StartProgram until a destination or binding shows. Per-test setup resets Compose's shared UI
 * dispatcher by reflection, and teardown stops the container and evicts the cached status
 * fetcher's entries.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToMyRewardDetails;
import com.bellavia.ActionToMyRewards;
import com.bellavia.ActionToRewardsHistory2;
import com.bellavia.ApiSuccess;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.FragmentRewardsExchangeHomeBinding;
import com.bellavia.RewardsExchangeDetailBinding;
import com.bellavia.RewardsViewModel5;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingFragment;
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingPagerFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import kotlin.Pair;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The reward store's screens of a signed-in member: a wallet reward's details and its terms, an
// offer exchanged for points and its confirmation (food: the food screen; goods: the default one),
// the points history and the store onboarding (its pager, the categories its first page). Each from
// the program's start and sign-in, opened by the tap or the directions the program uses.
@RunWith(RobolectricTestRunner.class)
public class RewardsStoreTest {

    /**
     * The account the seeding in startBackend and the sign-in in startSignedIn both key on, so the
     * wallet reward and the past exchange belong to the member who signs in.
     */
    private static final String EMAIL = "guest.tester@example.com";
    /**
     * One instance serves every test in the class: it is started before the first and stopped
     * after the last.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Started before the seeding below, since each store call goes to this instance.
        backend = BackendStandIn.start();
        TestKeyStore.install();
        // A wallet reward (PromotionId 7000), a goods offer beside the seeded food offers, a past exchange.
        backend.store().addRewardTo(EMAIL, "FREECHIPS");
        // The GOODS type is what sends this offer's exchange to the default confirmation rather
        // than the food one, which the goods test waits for.
        backend.store().addRewardStoreOffer("RS-TOTE", "Tote Bag", "A canvas tote bag, sent to your door.", 400, "GOODS");
        // The -1250 entry is what the history test later finds shown as "- 1250".
        backend.store().addActivity(EMAIL, "Free Entree", -1250);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Compose's main dispatcher is made once per JVM: each test's start gets it on its own Choreographer (as RewardsWalletTest). */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // Both the interceptor and the frame clock keep their own choreographer reference, so both
        // are pointed at this test's instance.
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Clearing both flags keeps a dispatch left posted by an earlier test from blocking new
        // ones.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so a field declared on a superclass
     * would throw NoSuchFieldException here.
     */
    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @After
    public void stopContainer() {
        // Stops StartProgram's container so the next test's start does not run against this one's.
        StartProgram.stopContainer();
        // Evicting every entry keeps status fetched in one test from being read in the next.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void walletRewardDetailsShowTheReward() throws Exception {
        FragmentActivity main = startSignedIn();
        openRewardDetails(main);
        // Its name and description (as the wallet's row) and its terms, which only the details show.
        assertTrue("the reward's terms", StartProgram.showsText(main, "One per member.", 100));
        // Only the first check carries the larger count; once the terms have shown, the rest pass
        // zero.
        assertTrue("its name", StartProgram.showsText(main, "Free Chips", 0));
        assertTrue("its description", StartProgram.showsText(main, "A free side of chips with your order.", 0));
    }

    @Test
    public void rewardTermsShowTheRewardsTerms() throws Exception {
        FragmentActivity main = startSignedIn();
        openRewardDetails(main);
        assertTrue("the reward loaded", StartProgram.showsText(main, "One per member.", 100));
        // The details' "terms" link (its view model's links: RewardTermsClick).
        RewardsViewModel5 details = (RewardsViewModel5) current(main).getViewModel();
        ((Function0<?>) ((Pair<?, ?>) details.links.get(0)).getSecond()).invoke();
        // waitFor steps the looper until the terms destination is current, then fails with both
        // destination names if it never came.
        waitFor(main, R.id.rewardsExchangeTermsFragment);
        assertTrue("the terms under the reward's name", StartProgram.showsText(main, "Free Chips", 50));
        assertTrue("the reward's terms", StartProgram.showsText(main, "One per member.", 0));
    }

    @Test
    public void exchangingAFoodOfferShowsItsConfirmation() throws Exception {
        FragmentActivity main = startSignedIn();
        // redeem opens the store, finds this offer's card, opens its details and presses redeem,
        // so only the destination is left to await.
        redeem(main, "Chips & Guac");
        waitFor(main, R.id.rewardsExchangeFoodConfirmationFragment);
        assertTrue("the food confirmation shows the offer",
                StartProgram.showsText(main, "Chips & Guac has been added to your account.", 100));
        // The request log is searched for the exchange call with a 200 and printed in the message
        // if it is missing.
        assertTrue("the backend took the points: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /rewardstore/v2/rewardstore/offer/RS-CHIPS -> 200")));
    }

    @Test
    public void exchangingAGoodsOfferShowsTheDefaultConfirmation() throws Exception {
        FragmentActivity main = startSignedIn();
        redeem(main, "Tote Bag");
        waitFor(main, R.id.rewardsExchangeDefaultConfirmationFragment);
        // The purchase's redeem display text (BackendStore.purchaseOffer).
        assertTrue("the confirmation shows the offer's redeem text",
                StartProgram.showsText(main, "Look out for an email about your Tote Bag.", 100));
    }

    @Test
    public void rewardsHistoryShowsPastExchanges() throws Exception {
        FragmentActivity main = startSignedIn();
        // As DeferredValueFactory 1 gives it.
        mainNav(main).navigate(new ActionToRewardsHistory2(ToolbarType.TRANSPARENT_CLOSE));
        assertTrue("the past exchange", StartProgram.showsText(main, "Free Entree", 100));
        // The points are matched with a space after the minus sign, as the -1250 seeded in
        // startBackend is rendered.
        assertTrue("its points spent", StartProgram.showsText(main, "- 1250", 20));
    }

    @Test
    public void storeOnboardingShowsTheRewardCategories() throws Exception {
        FragmentActivity main = startSignedIn();
        openRewardStore(main);
        // The store's "Learn more".
        ((FragmentRewardsExchangeHomeBinding) current(main).getBinding()).learnMoreText.performClick();
        // Pressing Learn more must first land on the onboarding destination before the pager is
        // looked for.
        waitFor(main, R.id.rewardsStoreOnboardingFragment);
        // The onboarding's pager (PagerFragmentAdapter's store pages), its first page the categories.
        assertTrue("the onboarding pager: " + current(main),
                StartProgram.until(() -> current(main) instanceof RewardsStoreOnboardingPagerFragment, 50));
        assertTrue("the store's categories (its offer types)", StartProgram.showsText(main, "Goods", 100));
        // The pager's pages are child fragments of the current screen; a resumed
        // RewardsStoreOnboardingFragment among them is the page on screen.
        assertTrue("on the pager's first page", current(main).getChildFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof RewardsStoreOnboardingFragment && page.isResumed()));
    }

    /** My rewards (ActionToMyRewards), then the reward's details as RewardsWalletNavigation.openRewardDetails opens them. */
    private static void openRewardDetails(FragmentActivity main) throws Exception {
        mainNav(main).navigate(new ActionToMyRewards(ToolbarType.TRANSPARENT_UP));
        // Waiting for the reward's row confirms the wallet has loaded before the details are
        // opened by id.
        assertTrue("the wallet shows the reward", StartProgram.showsText(main, "Free Chips", 100));
        // 7000 is the promotion id of the wallet reward added in startBackend.
        mainNav(main).navigate(new ActionToMyRewardDetails(7000L, ToolbarType.TRANSPARENT_CLOSE));
        waitFor(main, R.id.myRewardDetailsFragment);
    }

    private static void waitFor(FragmentActivity main, int destination) throws InterruptedException {
        // At most 100 idle steps; the destination is checked before each, so the loop ends as soon
        // as it matches.
        for (int step = 0; step < 100 && mainNav(main).getCurrentDestination().getId() != destination; step++) {
            StartProgram.idleStep();
        }
        // Comparing resource entry names instead of raw ids makes a failure name both
        // destinations.
        assertEquals(main.getResources().getResourceEntryName(destination),
                main.getResources().getResourceEntryName(mainNav(main).getCurrentDestination().getId()));
    }

    /** The reward store (NumberedNavigation 9's action), its offers shown. */
    private static void openRewardStore(FragmentActivity main) throws Exception {
        // Navigates by the bare action id, with no arguments.
        mainNav(main).navigate(new ActionOnlyNavDirections(R.id.action_to_rewards_exchange));
        // This offer's text marks the list as loaded before any card is searched.
        assertTrue("the store's offers", StartProgram.showsText(main, "Chips & Guac", 100));
    }

    /** In the reward store: the offer's card tapped, then its "Redeem N points". */
    private static void redeem(FragmentActivity main, String offer) throws Exception {
        openRewardStore(main);
        // Only the list's attached children are searched, so the offer must be among the rows laid
        // out.
        ViewGroup offers = ((FragmentRewardsExchangeHomeBinding) current(main).getBinding()).rvOffers;
        View card = null;
        for (int i = 0; i < offers.getChildCount() && card == null; i++) {
            // A non-matching child leaves card null, so the loop moves on; the first match ends
            // it.
            card = StartProgram.showsText(offers.getChildAt(i), offer) ? offers.getChildAt(i) : null;
        }
        assertTrue("the store lists " + offer, card != null);
        card.performClick();
        // Steps until the current screen's binding is the detail layout, up to 100 steps, before
        // its redeem button is used.
        for (int step = 0; step < 100 && !(current(main).getBinding() instanceof RewardsExchangeDetailBinding); step++) {
            StartProgram.idleStep();
        }
        assertTrue("the offer's details", StartProgram.showsText(main, offer, 50));
        ((RewardsExchangeDetailBinding) current(main).getBinding()).redeemButton.performClick();
    }

    private static BaseViewBindingFragment<?, ?> current(FragmentActivity main) {
        // The host's primary navigation fragment is the destination on top; the cast assumes every
        // screen reached here extends BaseViewBindingFragment.
        return (BaseViewBindingFragment<?, ?>) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /** The main screen, then sign-in through the login's token exchange (which stores the session). */
    private static FragmentActivity startSignedIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Providers are installed before the launch intent is built and started.
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Each idle step may start another activity, which follow swaps in as the current one,
        // until the main screen or 600 steps.
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more steps let work queued on reaching the main screen run before sign-in.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        // runBlocking lets Java call the suspend use case, passing its continuation as the second
        // argument.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(EMAIL, "order-4-me"), c));
        // Any result other than ApiSuccess fails with that result in the message.
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        return (FragmentActivity) current.get();
    }
}
