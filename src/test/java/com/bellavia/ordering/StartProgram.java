package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import backend.BackendStandIn;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start command (not a test: its name keeps it out of the default run):
 * mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Starts the backend stand-in on loopback (network.baseUrl points at it), then the app under
 * Robolectric: the manifest's Application (onCreate), the manifest's launcher activity, and every
 * activity that the app starts after it, the main looper idled between steps, until the main
 * screen is resumed. Prints the texts and ids of the visible views (and of the Compose nodes) of
 * the resumed activity and the requests the stand-in served, and writes a PNG of the activity's
 * window to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
public class StartProgram {

    private static final String MAIN_ACTIVITY = "com.bellavia.ordering.ui.activity.main.MainActivity";
    private static final Duration STEP = Duration.ofMillis(100);
    // Simulated time for the start, and real time for the background work (network, disk).
    private static final long MAX_STEPS = 1200;
    private static final long REAL_TIME_LIMIT_MS = 120_000;
    private static final long SETTLE_STEPS = 50;
    private static final long QUIET_STEPS = 20;
    private static final long MAX_SETTLE_STEPS = 600;

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Before the Application is created, so that every client the app builds reads its URL.
        backend = BackendStandIn.start();
        // The app's encrypted preferences keep their master key in the device's keystore.
        TestKeyStore.install();
        System.out.println("Backend stand-in serving at " + backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getName());
        installProviders(application);

        ActivityController<? extends Activity> current = launch(launcherIntent(application));
        long deadline = System.currentTimeMillis() + REAL_TIME_LIMIT_MS;
        for (long step = 0; step < MAX_STEPS && System.currentTimeMillis() < deadline; step++) {
            if (isMain(current.get()) && !current.get().isFinishing()) {
                break;
            }
            idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = follow(current, next);
            }
        }
        // Let the screen load what it asks the backend for (until the stand-in has had no new
        // request for a while), then draw it.
        int served = backend.store().requests().size();
        long quietSince = 0;
        for (long step = 0; step < MAX_SETTLE_STEPS && (step < SETTLE_STEPS || step - quietSince < QUIET_STEPS); step++) {
            idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = follow(current, next);
            }
            int now = backend.store().requests().size();
            if (now != served) {
                served = now;
                quietSince = step;
            }
        }

        Activity shown = current.get();
        System.out.println("Resumed activity: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printViews(root, 0);
        File png = writePng(root, new File("target", "start-screen.png"));
        System.out.println("Screen written to " + png.getPath());
        System.out.println("Requests served by the backend stand-in:");
        for (String request : backend.store().requests()) {
            System.out.println("  " + request);
        }
        assertEquals("the start ends on the main screen", MAIN_ACTIVITY, shown.getClass().getName());
    }

    /**
     * The manifest's content providers, which Android creates when the app's process starts
     * (Robolectric doesn't): Firebase's init provider starts the default FirebaseApp.
     */
    static void installProviders(Application application) throws Exception {
        // Android's runtime has a default handler for uncaught exceptions, which Crashlytics hands each one on to
        // after recording it (with none, it ends the process): this one prints it, as the JVM does by itself.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
        }
        // Crashlytics' sessions bind their lifecycle service at the start: Android creates the service and
        // hands its binder to the connection, which Robolectric does only with the binder it is given.
        ComponentName sessions = new ComponentName(application, "com.google.firebase.sessions.SessionLifecycleService");
        Service service = Robolectric.buildService(Class.forName(sessions.getClassName()).asSubclass(Service.class)).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(sessions, service.onBind(new Intent().setComponent(sessions)));
        PackageInfo info = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
        // In Android's order: the higher initOrder first (Firebase's before the start-up initializers that use it).
        Arrays.sort(info.providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
    }

    /** The manifest's launcher activity, as Android starts it. */
    static Intent launcherIntent(Application application) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        List<ResolveInfo> launchers = application.getPackageManager().queryIntentActivities(intent, 0);
        assertFalse("the manifest names a launcher activity", launchers.isEmpty());
        ResolveInfo launcher = launchers.get(0);
        return intent.setComponent(new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + type.getName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Starts the activity the intent names (as Android would), pausing and stopping the current one. */
    static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> current,
            Intent intent) throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null) {
            ResolveInfo info = application.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !application.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("Not followed (outside the app): " + intent);
                return current;
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        current.pause();
        ActivityController<? extends Activity> next = launch(intent);
        current.stop();
        if (current.get().isFinishing()) {
            current.destroy();
        }
        return next;
    }

    static boolean isMain(Activity activity) {
        return activity.getClass().getName().equals(MAIN_ACTIVITY);
    }

    /**
     * Stops the app's container after a test. The app's Koin modules are objects shared by every container of the JVM, and
     * their singletons live in the modules' factories: a singleton that the app's background work resolves while the
     * container closes would stay there and serve the next test's container (with this one's token and HTTP clients). So
     * once that work has had a moment, the factories the container held are emptied again.
     */
    public static void stopContainer() {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        List<org.koin.core.instance.InstanceFactory<?>> factories = koin == null ? java.util.Collections.emptyList()
                : new java.util.ArrayList<>(koin.getInstanceRegistry().getInstances().values());
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (org.koin.core.instance.InstanceFactory<?> factory : factories) {
            factory.dropAll();
        }
    }

    /** Runs the main looper through the next step of simulated time and gives background threads a moment. */
    static void idleStep() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(STEP);
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the condition holds, idling up to the steps given until it does (work on other threads takes its own time). */
    static boolean until(java.util.function.BooleanSupplier condition, int steps) throws InterruptedException {
        for (int step = 0; step <= steps; step++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idleStep();
        }
        return false;
    }

    /** Whether the window shows the text (a view's or a Compose node's), idling up to the steps given until it does. */
    static boolean showsText(Activity activity, String text, int steps) throws InterruptedException {
        for (int step = 0; step <= steps; step++) {
            if (showsText(activity.getWindow().getDecorView(), text)) {
                return true;
            }
            idleStep();
        }
        return false;
    }

    /**
     * Taps the shown control that carries the label, as a finger would: a view whose text or description it is (the
     * tap lands on its first clickable parent), or a Compose node of the merged tree, as a finger meets it, whose text
     * or description it is and that takes a click. Looks in the activity's window and in a shown dialog's, idling up
     * to the steps given until the control shows; then idles a step. False if none showed.
     */
    static boolean tap(Activity activity, String label, int steps) throws InterruptedException {
        for (int step = 0; step <= steps; step++) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if ((dialog != null && dialog.isShowing() && tap(dialog.getWindow().getDecorView(), label))
                    || tap(activity.getWindow().getDecorView(), label)) {
                idleStep();
                return true;
            }
            idleStep();
        }
        return false;
    }

    static boolean tap(View view, String label) {
        if (!view.isShown()) {
            return false;
        }
        boolean labelled = (view instanceof TextView && label.equalsIgnoreCase(((TextView) view).getText().toString()))
                || (view.getContentDescription() != null && label.equalsIgnoreCase(view.getContentDescription().toString()));
        if (labelled) {
            for (View target = view; target != null;
                    target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                if (target.isClickable() && target.isEnabled()) {
                    return target.performClick();
                }
            }
        }
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            if (tap(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), label)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (tap(group.getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static boolean tap(SemanticsNode node, String label) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())
                && (says(config, SemanticsProperties.INSTANCE.getText(), label)
                        || says(config, SemanticsProperties.INSTANCE.getContentDescription(), label))) {
            androidx.compose.ui.semantics.AccessibilityAction<?> click =
                    config.get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick());
            ((kotlin.jvm.functions.Function0<Boolean>) click.getAction()).invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (tap(child, label)) {
                return true;
            }
        }
        return false;
    }

    private static boolean says(SemanticsConfiguration config,
            androidx.compose.ui.semantics.SemanticsPropertyKey<? extends List<?>> key, String label) {
        if (config.contains(key)) {
            for (Object shown : config.get(key)) {
                if (label.equalsIgnoreCase(shown.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean showsText(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof RootForTest) {
            // Compose lays out what changed since the last frame when the frame is drawn (a lazy
            // list composes its rows only then), and Robolectric draws nothing: lay it out here.
            ((RootForTest) view).measureAndLayoutForTest();
        }
        if (view instanceof RootForTest
                && showsText(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean showsText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(shown.toString())) {
                    return true;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (showsText(child, text)) {
                return true;
            }
        }
        return false;
    }

    private static void printViews(View view, int depth) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(idName(view));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        if (line.length() > 0) {
            System.out.println(indent(depth) + view.getClass().getSimpleName() + line);
        }
        if (view instanceof RootForTest) {
            printSemantics(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), depth + 1);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), depth + 1);
            }
        }
    }

    /** A Compose tree's texts, content descriptions and test tags. */
    private static void printSemantics(SemanticsNode node, int depth) {
        SemanticsConfiguration config = node.getConfig();
        StringBuilder line = new StringBuilder();
        if (config.contains(SemanticsProperties.INSTANCE.getTestTag())) {
            line.append(" #").append(config.get(SemanticsProperties.INSTANCE.getTestTag()));
        }
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object text : config.get(SemanticsProperties.INSTANCE.getText())) {
                line.append(" \"").append(text).append('"');
            }
        }
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) {
            line.append(" \"").append(config.get(SemanticsProperties.INSTANCE.getEditableText())).append('"');
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            line.append(" [").append(String.join(", ",
                    config.get(SemanticsProperties.INSTANCE.getContentDescription()))).append(']');
        }
        if (line.length() > 0) {
            System.out.println(indent(depth) + "compose" + line);
        }
        for (SemanticsNode child : node.getChildren()) {
            printSemantics(child, depth + 1);
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    private static String indent(int depth) {
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            spaces.append("  ");
        }
        return spaces.toString();
    }

    private static File writePng(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
