/*
 * Runs a guest and then a member through the screens nearest the start, collecting each layout
 * fault in a list instead of failing at the first one. touch finds a labelled view and sends a
 * real down and up at its middle, after using hit to check what a touch there would reach. For
 * Compose it falls back to StartProgram.tap. check waits for a text, draws the shown window into a
 * bitmap, saves it, and walks the view and Compose trees against that bitmap. Only the final
 * assertion fails the test on the collected faults.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;
import androidx.fragment.app.FragmentActivity;
import backend.BackendStandIn;
import com.bellavia.LoginFragmentBinding;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a phone of 360 by 740 dp, drawn with native graphics: from the start, a guest and then a member reach each screen
 * near the start by touches on what it shows (a view's touch lands where the view is drawn). On each screen, every
 * shown text and control has a size, lies on the screen (or in a list or scroll that brings it there), is reached by
 * a touch at its middle, and a text shows in the picture. Writes each screen's picture to target/screens and prints
 * each view's size and place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
public class SmallScreenTest {

    private static BackendStandIn backend;
    /**
     * Filled through the whole test by walk, composeWalk and touch, one line per fault. It is per
     * instance, so each test starts empty, and the test's last assertion prints it all.
     */
    private final List<String> faults = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Compose's main dispatcher is one object for the whole JVM, while each Robolectric test gets
     * a fresh Choreographer. Each test therefore points the dispatcher at the current
     * Choreographer and clears its two scheduled flags. A flag left true by the last test would
     * otherwise keep the dispatcher from scheduling again.
     */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        Object dispatcher = main.get(ContinuationInterceptor.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        // The frame clock kept in the same context holds its own Choreographer reference and needs
        // the same swap.
        setField(main.get(MonotonicFrameClock.Key), "choreographer", Choreographer.getInstance());
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void guestAndMemberReachTheScreensNearTheStart() throws Exception {
        FragmentActivity main = startToMain();
        check(main, "home", "Start a group order");
        touch(main, "Menu");
        check(main, "menu", "Bowls & Tacos");
        touch(main, "Bowls & Tacos");
        check(main, "finder", "Pickup");
        touch(main, "Delivery");
        check(main, "finder-delivery", "Delivery");
        back(main);
        touch(main, "Reorder");
        check(main, "reorder", "Your past orders will show up here.");
        touch(main, "Rewards");
        check(main, "rewards", "Scan your member card to earn points.");
        touch(main, "Home");
        touch(main, "Bag");
        // A null text skips the wait for a text; the screen is still drawn, saved and walked.
        check(main, "bag", null);
        back(main);
        touch(main, "Rewards exchange");
        check(main, "rewards-exchange", null);
        back(main);
        touch(main, "Scan");
        check(main, "scan", "Join rewards");
        touch(main, "Sign in");
        check(main, "sign-in", null);
        // The sign-in form is the primary navigation fragment of the activity's nav host. Its
        // binding's fields are filled directly, and the following Sign in touch submits them.
        LoginFragmentBinding form = (LoginFragmentBinding) ((BaseViewBindingFragment<?, ?>) main
                .getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment()).getBinding();
        form.emailEditText.setText("guest.tester@example.com");
        form.passwordEditText.setText("order-4-me");
        touch(main, "Sign in");
        assertTrue("signed in", StartProgram.until(() -> backend.store().requests().contains("POST /auth/v2/login -> 200"), 100));
        touch(main, "Home");
        // The member's home is known by the seeded account's 1250 points.
        check(main, "member-home", "1250");
        touch(main, "Campus challenges");
        check(main, "campus", null);
        back(main);
        touch(main, "Account");
        check(main, "account", null);
        touch(main, "Forgot to scan?");
        check(main, "forgot-to-scan", null);
        // Two backs: the first leaves the forgot-to-scan screen, the second leaves the account
        // screen.
        back(main);
        back(main);
        touch(main, "Rewards");
        check(main, "member-rewards", null);
        touch(main, "Scan");
        check(main, "member-scan", "Member card");
        // The only failing point for layout faults: it lists every fault from all screens, one per
        // line.
        assertEquals("every screen fits the phone:\n" + String.join("\n", faults), 0, faults.size());
    }

    /** Waits for the text (when given), then draws the screen, prints its views and notes its faults. */
    private void check(Activity activity, String screen, String text) throws Exception {
        if (text != null) {
            assertTrue(screen + " shows " + text, StartProgram.showsText(activity, text, 100));
        }
        // until with a condition that never holds only idles, here for 21 steps (0 to 20
        // inclusive). This lets loads and animations finish before the picture is taken.
        StartProgram.until(() -> false, 20);
        View root = shownRoot(activity);
        // The bitmap takes the root's size in pixels: at xhdpi, 2 px per dp, the 360 dp wide phone
        // is 720 px wide.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens", screen + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screen + " (" + root.getWidth() + "x" + root.getHeight() + "), " + file);
        // The root starts as not scrolled, and depth 1 indents its line by two spaces.
        walk(screen, root, root, picture, false, 1);
    }

    /** The shown dialog's window, else the activity's. */
    private static View shownRoot(Activity activity) {
        // getLatestDialog can return a dialog that was dismissed, hence the isShowing check before
        // its window is used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private void walk(String screen, View root, View view, Bitmap picture, boolean scrolled, int depth) {
        // A hidden view, or a bottom sheet in STATE_HIDDEN, is skipped with its whole subtree.
        // sheet returns null for a view that is not a sheet, and null never equals the boxed
        // state.
        if (!view.isShown() || Integer.valueOf(BottomSheetBehavior.STATE_HIDDEN).equals(sheet(view))) {
            return;
        }
        // The fragment library tags a fragment's view with its fragment, so a map fragment's view
        // is recognised here and not walked.
        Object fragment = view.getTag(androidx.fragment.R.id.fragment_container_view_tag);
        if (fragment != null && fragment.getClass().getName().startsWith("com.google.android.gms.maps.")) {
            // The map draws what the Maps SDK gives (here, without Play services, its notice).
            System.out.println("  ".repeat(depth) + fragment.getClass().getSimpleName() + " (the Maps SDK's view)");
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A text counts only if it holds something besides whitespace, and a control is any
        // clickable, enabled view; a view can be both.
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        boolean control = view.isClickable() && view.isEnabled();
        System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + (view.getId() != View.NO_ID ? " #" + idName(view) : "")
                + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]
                + (text ? " \"" + ((TextView) view).getText() + "\"" : "") + (control ? " (control)" : ""));
        if (text || control) {
            String name = screen + ": " + view.getClass().getSimpleName() + (view.getId() != View.NO_ID ? " #" + idName(view) : "")
                    + (text ? " \"" + ((TextView) view).getText() + "\"" : "");
            Rect shown = new Rect();
            // The middle in window pixels: a 100x40 view at 20,300 is checked at 70,320.
            int x = at[0] + view.getWidth() / 2;
            int y = at[1] + view.getHeight() / 2;
            // The checks run in order, and the first fault found ends them: zero size, then off
            // the screen, then covered, then no visible text. Views inside a scroll, list, pager
            // or sheet get only the size check, since they may lie off the screen until scrolled.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!scrolled && (!view.getGlobalVisibleRect(shown) || !shown.contains(x, y))) {
                faults.add(name + " is off the screen (" + at[0] + "," + at[1] + " in " + root.getWidth() + "x" + root.getHeight() + ")");
            } else if (!scrolled) {
                // A hit on something inside the view, such as the text inside a button, still
                // counts as reaching the view.
                View hit = hit(root, x, y, view);
                if (hit != view && !isAncestor(view, hit)) {
                    faults.add(name + " is covered by " + hit.getClass().getSimpleName()
                            + (hit.getId() != View.NO_ID ? " #" + idName(hit) : ""));
                } else if (text && plain(picture, shown)) {
                    faults.add(name + " shows no text (its colour is its background's)");
                }
            }
        }
        // A Compose host is laid out first so its semantics match the current state. Its nodes are
        // then walked one level deeper than the host.
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            composeWalk(screen, root, ((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), scrolled, depth + 1);
        }
        if (view instanceof ViewGroup) {
            // A bottom sheet's content below the fold comes up when the sheet is dragged.
            boolean scrolls = scrolled || sheet(view) != null || view instanceof ScrollingView || view instanceof ScrollView
                    || view instanceof HorizontalScrollView || view instanceof AdapterView
                    || view instanceof androidx.viewpager.widget.ViewPager;
            ViewGroup group = (ViewGroup) view;
            // Every child of a scrolling container, and everything below it, is walked as
            // scrolled.
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(screen, root, group.getChildAt(i), picture, scrolls, depth + 1);
            }
        }
    }

    /** A Compose node with text or a click: a size, and on the screen unless a scroll or list holds it. */
    private void composeWalk(String screen, View root, SemanticsNode node, boolean scrolled, int depth) {
        // A node's text is preferred over its content description. Each is a list, so a text
        // "Menu" is printed as "[Menu]".
        SemanticsConfiguration config = node.getConfig();
        String said = null;
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            said = config.get(SemanticsProperties.INSTANCE.getText()).toString();
        } else if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            said = config.get(SemanticsProperties.INSTANCE.getContentDescription()).toString();
        }
        // The bounds are in window pixels, like the views' locations, so they can be compared with
        // the root's size.
        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
        if (said != null || config.contains(SemanticsActions.INSTANCE.getOnClick())) {
            System.out.println("  ".repeat(depth) + "compose " + (said == null ? "(control)" : said) + " "
                    + (int) bounds.getWidth() + "x" + (int) bounds.getHeight() + " at " + (int) bounds.getLeft() + "," + (int) bounds.getTop());
            // Only nodes outside scrolls are checked; a node under 1 px wide or high is taken as
            // empty or clipped away.
            if (!scrolled && (bounds.getWidth() < 1 || bounds.getHeight() < 1)) {
                faults.add(screen + ": compose " + said + " is 0 px or off the screen");
            } else if (!scrolled && (bounds.getRight() > root.getWidth() + 1 || bounds.getBottom() > root.getHeight() + 1
                    || bounds.getLeft() < -1 || bounds.getTop() < -1)) {
                faults.add(screen + ": compose " + said + " is off the screen");
            }
        }
        // Scroll ranges and collection info mark a scrolling container or a lazy list. All of its
        // descendants are then exempt from the placement checks.
        boolean scrolls = scrolled || config.contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())
                || config.contains(SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange())
                || config.contains(SemanticsProperties.INSTANCE.getCollectionInfo());
        for (SemanticsNode child : node.getChildren()) {
            composeWalk(screen, root, child, scrolls, depth + 1);
        }
    }

    /**
     * The view a touch at the window's point reaches first, as Android dispatches it: the topmost child under the
     * point, deepest first; a view takes the touch where it is clickable, draws a background over what lies below, or
     * is the view looked for.
     */
    private static View hit(View view, int x, int y, View sought) {
        // A hidden view takes no touch, and neither does anything in its subtree.
        if (!view.isShown()) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The right and bottom edges are exclusive, as in a Rect: a 100 px wide view at x 0 takes
        // x 0 to 99.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The touch goes to the child drawn last: the highest Z, then the last added.
            List<View> order = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                order.add(group.getChildAt(i));
            }
            order.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            // The sort is stable, so views of equal Z keep their child order. Walking backward
            // tries the highest Z first and, among equal Z, the last added.
            for (int i = order.size() - 1; i >= 0; i--) {
                View found = hit(order.get(i), x, y, sought);
                if (found != null) {
                    return found;
                }
            }
        }
        // A background covers what lies below unless it is absent, fully transparent by its alpha,
        // or a ColorDrawable whose colour has a zero alpha byte (the top 8 bits).
        boolean covers = view.getBackground() != null && view.getBackground().getAlpha() > 0
                && !(view.getBackground() instanceof android.graphics.drawable.ColorDrawable
                        && ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor() >>> 24 == 0);
        // The root has no View parent, so its background alone never takes the touch. A touch on
        // the window's backdrop returns null unless the root is clickable or is the view sought.
        return view == sought || view.isClickable() || (covers && view.getParent() instanceof View) ? view : null;
    }

    /** The state of the bottom sheet the view is, or null. */
    private static Integer sheet(View view) {
        // Only a child of a CoordinatorLayout carries a behavior in its layout params, so only
        // such a view can be a sheet here.
        if (view.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior) {
            return ((BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getBehavior()).getState();
        }
        return null;
    }

    private static boolean isAncestor(View ancestor, View view) {
        // The climb starts at the view itself, so a view counts as its own ancestor. The parent
        // above the top view is not a View, and that ends the climb.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Whether the picture's part is of one colour. */
    private static boolean plain(Bitmap picture, Rect part) {
        // The pixel at the rectangle's clamped top-left corner is the reference every other pixel
        // is measured against.
        int first = picture.getPixel(Math.max(0, part.left), Math.max(0, part.top));
        for (int y = Math.max(0, part.top); y < Math.min(picture.getHeight(), part.bottom); y++) {
            for (int x = Math.max(0, part.left); x < Math.min(picture.getWidth(), part.right); x++) {
                int pixel = picture.getPixel(x, y);
                // far sums the differences in red, green and blue, from 0 to 765, and ignores
                // alpha. A pixel of 200,200,200 against white 255,255,255 is 165 away, so it
                // counts as text.
                int far = Math.abs(((pixel >> 16) & 255) - ((first >> 16) & 255)) + Math.abs(((pixel >> 8) & 255) - ((first >> 8) & 255))
                        + Math.abs((pixel & 255) - (first & 255));
                // A single pixel more than 90 away is enough to make the part not plain.
                if (far > 90) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Touches the shown control that carries the label: a view whose text or description it is, by a touch on the
     * window at the view's middle (it lands on whatever is drawn there), or a Compose node of the merged tree with that
     * text or description, on the screen, by its click. Fails when none is shown or the touch misses it.
     */
    private void touch(Activity activity, String label) throws InterruptedException {
        // Up to 101 tries, with one idle step between them, while the control is still appearing.
        for (int step = 0; step <= 100; step++) {
            View root = shownRoot(activity);
            // Views are searched first; only when no view carries the label is the Compose tree
            // tried, through StartProgram.tap.
            View view = find(root, label);
            if (view != null) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                float x = at[0] + view.getWidth() / 2f;
                float y = at[1] + view.getHeight() / 2f;
                View hit = hit(root, (int) x, (int) y, view);
                // A hit inside the view, or the view inside the hit, counts as reaching it. A miss
                // is recorded as a fault, and the control is then clicked directly so the run can
                // go on to the next screens.
                if (hit == null || !(hit == view || isAncestor(view, hit) || isAncestor(hit, view))) {
                    faults.add("a touch on \"" + label + "\" reaches " + (hit == null ? "nothing" : hit.getClass().getSimpleName()
                            + (hit.getId() != View.NO_ID ? " #" + idName(hit) : "")) + ", not the control");
                    view.performClick();
                    StartProgram.until(() -> false, 10);
                    return;
                }
                long time = SystemClock.uptimeMillis();
                // Down and up share the point, and the up comes 50 ms after the down, well inside
                // the platform's long-press timeout, so the pair makes a tap.
                MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
                MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
                root.dispatchTouchEvent(down);
                root.dispatchTouchEvent(up);
                // Events obtained from the pool go back to it once both have been dispatched.
                down.recycle();
                up.recycle();
                StartProgram.idleStep();
                StartProgram.until(() -> false, 10);
                return;
            }
            // This call clicks a Compose node through its onClick action rather than by a touch at
            // its place.
            if (StartProgram.tap(root, label)) {
                StartProgram.until(() -> false, 10);
                return;
            }
            StartProgram.idleStep();
        }
        // Thrown after the last try, so a label missing from the screen fails the test at once
        // rather than as a collected fault.
        throw new AssertionError("no shown control says \"" + label + "\"");
    }

    /** The first shown view whose text or description is the label, as its first clickable parent. */
    private static View find(View view, String label) {
        if (!view.isShown()) {
            return null;
        }
        // The match ignores case but compares the whole text: "Menu" matches "MENU" but not "Menu
        // items".
        boolean labelled = (view instanceof TextView && label.equalsIgnoreCase(((TextView) view).getText().toString()))
                || (view.getContentDescription() != null && label.equalsIgnoreCase(view.getContentDescription().toString()));
        if (labelled) {
            // The touched view is the first clickable, enabled one from the labelled view upward.
            // A labelled view with none is passed over, and the search goes on through the
            // children.
            for (View target = view; target != null;
                    target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                if (target.isClickable() && target.isEnabled()) {
                    return target;
                }
            }
        }
        // Compose hosts are not searched here; their contents are reached through tap. Children
        // are searched last first, so a view drawn on top is found before one below it.
        if (view instanceof ViewGroup && !(view instanceof RootForTest)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void back(FragmentActivity activity) throws InterruptedException {
        // Back goes through the dispatcher, so fragments and navigation handle it as a system
        // back. Twenty-one idle steps then follow.
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartProgram.until(() -> false, 20);
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, not its superclasses, so the
        // field must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty-one idle steps (0 to 20 inclusive) let the main screen's first requests and
        // layout settle.
        StartProgram.until(() -> false, 20);
        return (FragmentActivity) current.get();
    }
}
