package com.bellavia.ordering;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Every layout that the code names inflates under the app's theme, through the real R, and binds
// where it has a binding; every ButterKnife binding finds its views in one of them. The manifest's
// Application starts the Koin container that the hosted fragments take their view models from;
// each test stops it again.
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @BeforeClass
    public static void installKeyStore() {
        // The app's encrypted preferences keep their master key in the device's keystore.
        TestKeyStore.install();
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    private static final Pattern LAYOUT_NAME = Pattern.compile("\\bR\\.layout\\.(\\w+)");

    @Test
    public void everyLayoutTheCodeNamesInflates() throws Exception {
        Set<String> named = layoutsNamedInCode(Paths.get("src/main/java"));
        List<String> failures = new ArrayList<>();
        int tried = 0;
        int inGraph = 0;
        List<View> roots = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            if (!named.contains(field.getName())) {
                continue;
            }
            tried++;
            int id = field.getInt(null);
            // Each on an activity of its own, so that a layout's fragment containers get a fragment
            // manager that holds no fragment of an earlier layout.
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            Context context = new ContextThemeWrapper(controller.get(), R.style.AppTheme);
            LayoutInflater inflater = LayoutInflater.from(context);
            boolean inflated = false;
            try {
                // Attached to a parent (a <merge> layout needs one). Through DataBindingUtil, so
                // that a layout's binding finds its views with the types it casts them to.
                FrameLayout parent = new FrameLayout(context);
                DataBindingUtil.inflate(inflater, id, parent, true);
                inflated = true;
                roots.add(parent);
            } catch (Throwable t) {
                if (describe(t).contains("does not have a NavController set")) {
                    // A fragment the layout holds takes its view model from its navigation graph's entry
                    // (the finder's tabs): it inflates only where its screen's graph is (OrderPickupTest).
                    inGraph++;
                } else {
                    failures.add(field.getName() + ": " + describe(t));
                }
            }
            try {
                controller.destroy();
            } catch (Throwable t) {
                // A fragment that failed above fails again on the way down; that is the same fault,
                // counted above.
                if (inflated) {
                    failures.add(field.getName() + " (on destroy): " + describe(t));
                }
            }
        }
        assertFalse("no layout that the code names is in R.layout", tried == 0);
        // Each ButterKnife binding of the build finds all its views, with the types it casts them
        // to, in one of these layouts (its target is allocated bare: only its fields are set).
        for (String binding : butterKnifeBindings(Paths.get("src/main/java"))) {
            Constructor<?> bind = null;
            for (Constructor<?> c : Class.forName(binding).getConstructors()) {
                if (c.getParameterCount() == 2 && c.getParameterTypes()[1] == View.class) {
                    bind = c;
                }
            }
            if (Modifier.isAbstract(bind.getParameterTypes()[0].getModifiers())) {
                continue; // an abstract screen's views are bound by its subclasses' bindings
            }
            Object target = unsafe().allocateInstance(bind.getParameterTypes()[0]);
            boolean bound = false;
            for (int i = 0; i < roots.size() && !bound; i++) {
                try {
                    bind.newInstance(target, roots.get(i));
                    bound = true;
                } catch (InvocationTargetException e) {
                    // a view missing or of another type: not this layout
                }
            }
            if (!bound) {
                failures.add(binding + ": no layout holds its views");
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " failures in " + tried + " layouts (" + inGraph
                    + " only in their graph):\n"
                    + String.join("\n", failures));
        }
    }

    private static Set<String> layoutsNamedInCode(Path root) throws IOException {
        Set<String> names = new TreeSet<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                if (!name.endsWith(".kt") && !name.endsWith(".java")) {
                    continue;
                }
                Matcher m = LAYOUT_NAME.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                while (m.find()) {
                    names.add(m.group(1));
                }
            }
        }
        return names;
    }

    // The ButterKnife bindings that the build compiles (excluded-sources.txt lists the others).
    private static List<String> butterKnifeBindings(Path root) throws IOException {
        Set<String> notBuilt = new TreeSet<>(Files.readAllLines(Paths.get("excluded-sources.txt")));
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String path = root.relativize(file).toString();
                if (path.endsWith("_ViewBinding.java") && !notBuilt.contains(path)) {
                    names.add(path.substring(0, path.length() - ".java".length()).replace('/', '.'));
                }
            }
        }
        return names;
    }

    private static sun.misc.Unsafe unsafe() throws Exception {
        Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (sun.misc.Unsafe) field.get(null);
    }

    private static String describe(Throwable t) {
        StringBuilder sb = new StringBuilder(t.toString());
        for (Throwable c = t.getCause(); c != null && c != c.getCause(); c = c.getCause()) {
            sb.append(" <- ").append(c);
        }
        return sb.toString().replace('\n', ' ');
    }
}
