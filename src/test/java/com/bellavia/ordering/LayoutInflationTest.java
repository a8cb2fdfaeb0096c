package com.bellavia.ordering;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import java.io.IOException;
import java.lang.reflect.Field;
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
import org.xmlpull.v1.XmlPullParser;

// Every layout that the code names inflates under the app's theme, through the real R, and binds
// where it has a binding. The manifest's Application starts the Koin container that the hosted
// fragments take their view models from; each test stops it again.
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
                // A <merge> layout needs its parent and is attached to it. Through DataBindingUtil,
                // so that a layout's binding finds its views with the types it casts them to.
                DataBindingUtil.inflate(inflater, id, new FrameLayout(context), isMerge(context, id));
                inflated = true;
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
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + tried + " layouts don't inflate (" + inGraph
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

    private static boolean isMerge(Context context, int id) throws Exception {
        try (XmlResourceParser parser = context.getResources().getLayout(id)) {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // skip to the root element
            }
            return type == XmlPullParser.START_TAG && "merge".equals(parser.getName());
        }
    }

    private static String describe(Throwable t) {
        StringBuilder sb = new StringBuilder(t.toString());
        for (Throwable c = t.getCause(); c != null && c != c.getCause(); c = c.getCause()) {
            sb.append(" <- ").append(c);
        }
        return sb.toString().replace('\n', ' ');
    }
}
