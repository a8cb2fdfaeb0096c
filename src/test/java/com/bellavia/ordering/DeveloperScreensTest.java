/*
 * Robolectric tests that start the program, sign in, open DeveloperActivity, and then drive its
 * screens by tapping rows found by their text and reading back what the windows show. Each test
 * begins with openDeveloperMenu, then calls tapRow, back and assertShows in turn, and each of
 * these runs idle steps so the screen settles before the next call. The helpers search every
 * window root in the process (read by reflection from WindowManagerGlobal), so dialogs and snack
 * bars count as well as the activity. Compose content is covered through its semantics tree. A
 * single backend serves the whole class, the Compose main dispatcher is repointed before each
 * test, and the container and status cache are cleared after each one.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.FeatureFlag;
import com.bellavia.FeatureFlagManager;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.ui.activity.developer.DeveloperActivity;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The developer screens (DeveloperActivity, nav_graph_developer) after the program's start and a
// sign-in: each screen opened by tapping its row in the developer menu (and the components list),
// what it offers done, and what it then shows read off the window.
@RunWith(RobolectricTestRunner.class)
public class DeveloperScreensTest {

    /**
     * Shared by every test in the class: it is started once before the first test and stopped once
     * after the last, so a change made to its store is still in place for later tests.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** As RewardsWalletTest's: Compose's main dispatcher pointed at this test's Choreographer. */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // The Compose main context is shared by the whole process, so a Choreographer it captured
        // in an earlier test would still be in use here unless it is replaced.
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        // The context holds both the dispatcher (as its interceptor) and a frame clock, and each
        // has its own choreographer field, so both are repointed below.
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Both scheduled flags are cleared so the dispatcher posts again to the new Choreographer
        // and does not wait on a callback queued with the previous one.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        // Empties the cache held by the status fetcher's lazy value, so service states fetched in
        // one test are not read back in the next.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void contentScreensShowTheirContent() throws Exception {
        DeveloperActivity dev = openDeveloperMenu();
        tapRow(dev, "Session");
        assertShows(dev, "the session's account", "guest.tester@example.com");
        back(dev);
        tapRow(dev, "Components");
        tapRow(dev, "Text labels");
        assertShows(dev, "the text labels sample", "ETA");
        back(dev);
        tapRow(dev, "Meal builder widgets");
        assertShows(dev, "the meal builder widgets", "Double");
        back(dev);
        tapRow(dev, "Lottie animations");
        assertShows(dev, "the bundled animations", "bag_guest");
        back(dev);
        tapRow(dev, "Dialog fragment");
        assertShows(dev, "the sample dialog", "Okay");
        // The newest window is searched first, so this taps the dialog's Okay button and not text
        // on the screen behind the dialog.
        tapRow(dev, "Okay");
        // These screens are only opened and left; tapRow throws if a row is not found, which is
        // all that is checked here.
        for (String row : new String[] {"Buttons (v2)", "Radio groups", "Text input"}) {
            tapRow(dev, row);
            back(dev);
        }
        assertShows(dev, "back on the components list", "Radio groups");
    }

    @Test
    public void healthShowsEachServicesState() throws Exception {
        // The auth service is marked down before the menu opens, so the first health fetch already
        // sees it.
        backend.store().setServiceUp("auth", false);
        DeveloperActivity dev = openDeveloperMenu();
        tapRow(dev, "Health");
        // The rows come once every service has answered (on the network's threads).
        StartProgram.until(() -> findText(dev.getWindow().getDecorView(), "AuthApiClient") != null
                && findText(dev.getWindow().getDecorView(), "ProfileRepository") != null, 100);
        View down = findText(dev.getWindow().getDecorView(), "AuthApiClient");
        View up = findText(dev.getWindow().getDecorView(), "ProfileRepository");
        assertNotNull("the auth service's row " + texts(dev), down);
        assertNotNull("the customer service's row " + texts(dev), up);
        // The check is on the drawable resource behind each row's status image, not on any text.
        assertEquals("the auth service is down", R.drawable.ic_status_red, statusIcon(down));
        assertEquals("the customer service is up", R.drawable.ic_status_green, statusIcon(up));
    }

    @Test
    public void componentsActionsShowTheirResults() throws Exception {
        DeveloperActivity dev = openDeveloperMenu();
        tapRow(dev, "Components");
        tapRow(dev, "Snack bar");
        // Two matches are needed: the row's own label plus the same text in the snack bar.
        assertShows(dev, "the snack bar", "Snack bar", 2);
        tapRow(dev, "Detailed snack bar");
        // The row, and the snack bar's title and message.
        assertShows(dev, "the detailed snack bar", "Detailed snack bar", 3);
        tapRow(dev, "Dialogs");
        assertShows(dev, "the dialog's button", "Cancel");
        tapRow(dev, "Cancel");
        // The progress shows while the sample's loading lasts (a moment): the main looper's tasks one by one.
        View row = findText(dev.getWindow().getDecorView(), "Progress");
        ((View) row.getParent()).performClick();
        // Running the main looper one task at a time, at most 20 tasks, catches the progress while
        // the loading is still going; a full idle would run past the end of the loading before the
        // check.
        View progress = null;
        for (int task = 0; task < 20 && progress == null; task++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            progress = find(dev.getWindow().getDecorView(), com.bellavia.ordering.ui.view.ProgressView.class);
        }
        assertNotNull("the progress shows", progress);
        // Letting the loading finish, after which no shown ProgressView remains.
        idle();
        assertNull("the progress is gone after the moment",
                find(dev.getWindow().getDecorView(), com.bellavia.ordering.ui.view.ProgressView.class));
        tapRow(dev, "Buttons");
        ViewGroup segments = dev.findViewById(R.id.sc_control);
        // Clicks the last clickable view in a depth-first walk of the control, which is its last
        // segment.
        clickLast(segments);
        idle();
        assertShows(dev, "the segment control's snack bar", "Segment Control");
        back(dev);
        tapRow(dev, "Toolbars");
        tapRow(dev, "Up");
        assertEquals(R.id.emptyFragment, nav(dev).getCurrentDestination().getId());
        // Two backs leave the empty screen and then the toolbars sample, returning to the list
        // that holds the Errors row.
        back(dev);
        back(dev);
        tapRow(dev, "Errors");
        tapRow(dev, "No internet");
        assertEquals(R.id.fullScreenErrorFragment, nav(dev).getCurrentDestination().getId());
        assertShows(dev, "the no-network error", dev.getString(R.string.error_no_connection_heading));
    }

    @Test
    public void featureFlagToggleChangesTheFlagTheAppReads() throws Exception {
        DeveloperActivity dev = openDeveloperMenu();
        tapRow(dev, "Feature flags");
        // The menu's reset puts every flag back to the app's defaults, which the list then shows.
        tapRow(dev, "Reset");
        View row = findText(dev.getWindow().getDecorView(), "ADOBE_LOGGING");
        assertNotNull("the flag's row " + texts(dev), row);
        // findText returns the TextView that holds the label; here that view is the toggle itself,
        // so it can be cast to read its checked state.
        assertFalse("off by default", ((CompoundButton) row).isChecked());
        // Taken from the Koin container, so this is the same manager that the app reads.
        FeatureFlagManager flags = KoinJavaComponent.get(FeatureFlagManager.class);
        assertFalse(flags.isEnabled(FeatureFlag.ADOBE_LOGGING));
        row.performClick();
        idle();
        // Looked up again after idling, because the list may have rebound its rows after the
        // click.
        row = findText(dev.getWindow().getDecorView(), "ADOBE_LOGGING");
        assertTrue("the row shows the flag on", ((CompoundButton) row).isChecked());
        // The stored value can change after the row does, so the flag is polled before the
        // assertion.
        StartProgram.until(() -> flags.isEnabled(FeatureFlag.ADOBE_LOGGING), 100);
        assertTrue("the app reads the flag on", flags.isEnabled(FeatureFlag.ADOBE_LOGGING));
    }

    @Test
    public void abTestsListTheTests() throws Exception {
        DeveloperActivity dev = openDeveloperMenu();
        tapRow(dev, "A/B tests");
        assertShows(dev, "the test's treatment", "control (off)");
        tapRow(dev, "MEAL_BUILDER_TEST");
        // The name appears twice once the dialog is open: in its row and in the dialog.
        assertShows(dev, "the test's dialog", "MEAL_BUILDER_TEST", 2);
    }

    // ---- helpers ----

    /** The program's start, a sign-in through the login's token exchange, then the developer menu. */
    private static DeveloperActivity openDeveloperMenu() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Up to 600 idle steps are run. Each activity the program starts is followed, since
        // getNextStartedActivity hands back every started intent once, and the loop stops as soon
        // as the current activity is the main screen.
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        idle();
        // runBlocking runs the suspend invoke by passing its continuation c and returns whatever
        // the use case returns; only an ApiSuccess counts as signed in.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        // The main screen is paused before the developer activity is built, so only one activity
        // is resumed at a time.
        current.pause();
        DeveloperActivity dev = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        idle();
        // Until the developer nav graph is on its home destination, row taps would land on the
        // wrong screen.
        assertEquals(R.id.devHomeFragment, nav(dev).getCurrentDestination().getId());
        return dev;
    }

    private static NavController nav(DeveloperActivity dev) {
        return ((NavHostFragment) dev.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /** Taps the row (or menu item, or Compose row) showing the text, scrolling the screen's list to it. */
    private static void tapRow(DeveloperActivity dev, String text) throws Exception {
        // Roots are tried newest first, so a dialog's or snack bar's text wins over the same text
        // on the screen behind it.
        for (View root : roots(dev)) {
            if (click(root, text)) {
                idle();
                return;
            }
        }
        // Fallback for rows a list has not laid out: the first shown RecyclerView is scrolled to
        // each position in turn. For example, a row at index 12 is found once the scroll brings it
        // on screen, at i = 12 or earlier.
        RecyclerView list = find(dev.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            if (click(dev.getWindow().getDecorView(), text)) {
                idle();
                return;
            }
        }
        // The message lists every shown text, so a failure tells which rows were there.
        throw new AssertionError("no row \"" + text + "\" in " + texts(dev));
    }

    private static boolean click(View root, String text) {
        View view = findText(root, text);
        if (view != null) {
            // The matched text is usually a child of a clickable row, so the walk climbs to the
            // nearest clickable ancestor. If none exists, the topmost View gets the click and true
            // is still returned.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
            return true;
        }
        // Only reached when no View shows the text; only the first shown Compose host is searched.
        RootForTest compose = find(root, RootForTest.class);
        if (compose != null) {
            // Measuring and laying out first makes the semantics tree match the current
            // composition.
            compose.measureAndLayoutForTest();
            SemanticsNode node = findNode(compose.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            // The node holding the text may not take clicks itself, so the walk climbs its parents
            // to the first node that has an OnClick action.
            for (; node != null; node = node.getParent()) {
                if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                    return true;
                }
            }
        }
        return false;
    }

    private static void back(DeveloperActivity dev) throws Exception {
        // Goes through the dispatcher, so the navigation host pops its back stack first and the
        // activity handles back only when nothing is left to pop.
        dev.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    private static void clickLast(ViewGroup group) {
        List<View> clickable = new ArrayList<>();
        collectClickable(group, clickable);
        // Throws IndexOutOfBoundsException if nothing in the group is clickable.
        clickable.get(clickable.size() - 1).performClick();
    }

    private static void collectClickable(View view, List<View> out) {
        // Parents are added before their children, so the last entry comes from the last branch of
        // the walk.
        if (view.isClickable()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectClickable(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The resource the row's status image was drawn from. */
    private static int statusIcon(View name) {
        // The status image is looked up among the name's siblings: the first shown ImageView in
        // the parent's subtree, depth-first.
        ImageView icon = find((View) name.getParent(), ImageView.class);
        // Reads the resource id that the Robolectric shadow recorded for the background drawable.
        return shadowOf(icon.getBackground()).getCreatedFromResId();
    }

    private static void assertShows(DeveloperActivity dev, String what, String text) throws Exception {
        // One match is enough.
        assertShows(dev, what, text, 1);
    }

    /** The window (or a dialog's or snack bar's) shows the text, at least the times given. */
    private static void assertShows(DeveloperActivity dev, String what, String text, int times) throws Exception {
        // Polls for up to 100 idle steps, reading every window again each time, since content can
        // arrive late from network threads or new windows.
        for (int step = 0; step < 100; step++) {
            if (count(texts(dev), text) >= times) {
                return;
            }
            StartProgram.idleStep();
        }
        throw new AssertionError(what + ": \"" + text + "\" not in " + texts(dev));
    }

    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String shown : texts) {
            // Counts exact matches only; a longer text that contains the target does not count.
            if (shown.equals(text)) {
                n++;
            }
        }
        return n;
    }

    private static List<String> texts(DeveloperActivity dev) {
        List<String> texts = new ArrayList<>();
        // Texts come out in root order, with the newest window first.
        for (View root : roots(dev)) {
            collectTexts(root, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden views and everything under them are skipped, so screens left on the back stack do
        // not add text.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // A Compose host adds its semantics texts and, being a ViewGroup, is then also walked as a
        // view group.
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            // The unmerged tree reports each text node on its own, so a row's label is one entry
            // and is not joined with its siblings.
            collectTexts(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void collectTexts(SemanticsNode node, List<String> texts) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            // The text property is a list, and each of its entries is added on its own.
            for (Object text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.toString());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectTexts(child, texts);
        }
    }

    /**
     * Returns the first node in depth-first order whose text entry equals the target exactly, or
     * null.
     */
    private static SemanticsNode findNode(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(shown.toString())) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findNode(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the characters only, so a styled label still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (!view.isShown()) {
            return null;
        }
        // The view itself is tested before its children, so the first match in preorder is
        // returned; the type may also be an interface such as RootForTest.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The windows' root views, the newest (a dialog, a snack bar's) first. */
    @SuppressWarnings("unchecked")
    private static List<View> roots(DeveloperActivity dev) {
        List<View> roots = new ArrayList<>();
        try {
            // WindowManagerGlobal's mViews lists every root added to the window manager in this
            // process: activity decor views, dialogs and popups, in the order they were added.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            // Copied into a new list, so reversing it leaves the framework's own list unchanged.
            roots.addAll((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        java.util.Collections.reverse(roots);
        return roots;
    }

    private static void idle() throws InterruptedException {
        // A fixed ten steps; callers that must wait on other threads poll instead.
        for (int step = 0; step < 10; step++) {
            StartProgram.idleStep();
        }
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
