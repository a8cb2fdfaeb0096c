package com.bellavia.ordering;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.google.android.material.textfield.TextInputLayout;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
// where it has a binding; every ButterKnife binding finds its views in one of them. In each, every
// button shows a word and every text field a label, from the layout itself or, for the views
// listed in BINDING_LABELLED, from its binding. On the program's screens (the bound layouts that
// its code, not only their bindings, names, less those of screens that nothing opens), no two shown
// controls carry the same word unless the code gives two, and every shown text-named view (tv_,
// text_, title_, label_) is a text view with words from the layout or from code that reaches it.
// The manifest's Application starts the Koin container that the hosted fragments take their view
// models from; each test stops it again.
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

    // "layout/view" (the view's id, else the name of its field in the layout's binding) of the
    // buttons and text fields whose word or label the code sets before they show, so that their
    // layout leaves it out; each with the code that sets it.
    private static final Set<String> BINDING_LABELLED = new TreeSet<>(Arrays.asList(
            "fragment_bag/homeHubButton", // BagOrderBinding: the restaurant's location
            "fragment_bag/rewardsButton", // BagOrderBinding: the bag's rewards title
            "fragment_feedback/etComment", // FragmentFeedbackBinding: the comment hint of FeedbackState
            "fragment_find_restaurant/etSearch", // OrderSearchBinding: the pickup or delivery search hint
            "fragment_meal_builder/btnAddToBag", // ReorderEntreeBinding: the add-to-bag text with its price
            "fragment_my_reward_details/redeemButton", // RewardDetailBindingImpl: the reward's redeem text
            "fragment_points_request/btnContinue", // its binding sets the text
            "fragment_rewards_exchange_details/secondaryButton", // its binding sets the text
            "view_checkout_delivery_times/switchButton", // its binding sets the text
            "view_checkout_payment/submitButton", // its binding sets the text
            "view_checkout_guest_info/edit_name", // its binding sets the label on nameInput
            "view_radio_button_default/radio_button", // ChipotleRadioGroup: each option's text
            "row_card_add_payment/btn_add_credit_card", // its binding sets the texts
            "row_card_add_payment/btn_add_gift_card",
            "row_card_add_payment/btn_add_one_time_payment",
            "row_featured/makeMyOwnButton", // its binding sets the text
            "row_offer_types_filter/primaryView", // its binding sets the text
            "row_feature_flag/primaryView", // its binding sets the text
            "row_dietary_badge/secondSlot", // its binding sets the text
            "row_dietary_tag_pill/root", // its binding sets the text
            "row_feedback_pill/root", // its binding sets the text
            "view_segment_control/leftButton", // SegmentControl: its left title
            "view_segment_control/rightButton", // SegmentControl: its right title
            "view_foodprint/ChipotleButton", // its binding sets the segment control's right title
            // The included view_checkout_guest_info, view_checkout_payment and view_checkout_delivery_times,
            // whose bindings set the name field's label and the pay and switch buttons' words.
            "fragment_checkout_pickup/edit_name",
            "fragment_checkout_pickup/ChipotleButton",
            "fragment_checkout_delivery/edit_name",
            "fragment_checkout_delivery/ChipotleButton"
    ));

    // Bound layouts of the program's screens that nothing opens (README, "Built screens that
    // nothing reaches").
    private static final Set<String> NOT_REACHED = new TreeSet<>(Arrays.asList(
            "fragment_email_marketing", // EmailMarketingFragment
            "fragment_featured", // FeaturedFragment
            "fragment_participant_bag", // ParticipantBagFragment
            "fragment_reward_quick_add_bottom_sheet", // RewardQuickAddBottomSheetDialogFragment
            "view_sign_up_fields" // the order status's SignUpFragment
    ));

    // "layout/word" of the controls that the code gives twice: each for a state of its own (the
    // binding shows one at a time), or the developer screens' sample buttons.
    private static final Set<String> CODE_GIVES_TWO = new TreeSet<>(Arrays.asList(
            "fragment_bag/try again", // BagOrderBinding: the order's and the upsells' retries
            "fragment_dev_buttons/button", // ButtonsFragment's samples
            "fragment_dev_buttons_v2/button",
            "fragment_rewards_exchange_home/try again", // the offers' and the points' error views
            "fragment_top_level_menu/select a restaurant", // no restaurant, and a closed one
            "row_meal_builder_menu_item/increase quantity", // its two ChipotleMenuBuilderSelection
            "row_meal_builder_menu_item/decrease quantity",
            "view_expanded_order_info/order details" // the pickup and the delivery order's
    ));

    // "layout/view" of the text-named views that only position others.
    private static final Set<String> POSITIONING = new TreeSet<>(Arrays.asList(
            "view_restaurant_pick_up_card/tv_pickup_options_center_align" // the pickup options' centre line
    ));

    private static final Pattern TEXT_NAMED = Pattern.compile("(tv|text|title|label)_\\w+");

    private static final Pattern LAYOUT_NAME = Pattern.compile("\\bR\\.layout\\.(\\w+)");

    @Test
    public void everyLayoutTheCodeNamesInflates() throws Exception {
        Set<String> named = layoutsNamedInCode(Paths.get("src/main/java"));
        idsSetInCode = idsNamedInProgram(Paths.get("src/main/java"));
        Set<String> shown = layoutsShownByProgram(Paths.get("src/main/java"));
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
                Object binding = DataBindingUtil.inflate(inflater, id, parent, true);
                inflated = true;
                roots.add(parent);
                unlabelled(field.getName(), binding, parent, failures);
                if (binding != null && shown.contains(field.getName()) && !NOT_REACHED.contains(field.getName())) {
                    Map<String, Integer> words = new HashMap<>();
                    shownWords(field.getName(), binding, parent, words, failures);
                    words.forEach((word, count) -> {
                        if (count > 1 && !CODE_GIVES_TWO.contains(field.getName() + "/" + word)) {
                            failures.add(field.getName() + ": " + count + " shown controls say \"" + word + "\"");
                        }
                    });
                }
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

    // Each button (an android.widget.Button other than a check box, radio button or switch, a
    // ChipotleButtonV2, or an ImageButton that is not gone, whose word is its description) without a
    // word (text, or a description for one that shows only art), and each text field without a label
    // (its hint or that of the TextInputLayout around it).
    private static void unlabelled(String layout, Object binding, View view, List<String> failures)
            throws IllegalAccessException {
        CharSequence word = null;
        if (view instanceof ChipotleButtonV2) {
            word = ((ChipotleButtonV2) view).getBinding().textView.getText();
        } else if (view instanceof EditText) {
            word = ((EditText) view).getHint();
            for (ViewParent p = view.getParent(); isEmpty(word) && p != null; p = p.getParent()) {
                if (p instanceof TextInputLayout) {
                    word = ((TextInputLayout) p).getHint();
                }
            }
        } else if (view instanceof Button && !(view instanceof CompoundButton)) {
            word = ((Button) view).getText();
        } else if (view instanceof ImageButton && view.getVisibility() != View.GONE) {
            word = view.getContentDescription();
        } else {
            // A fragment's views are those of its own layout, checked where that layout is.
            if (view instanceof ViewGroup && !(view instanceof FragmentContainerView)) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unlabelled(layout, binding, ((ViewGroup) view).getChildAt(i), failures);
                }
            }
            return;
        }
        if (isEmpty(word) && isEmpty(view.getContentDescription())) {
            // Its id, else the name its binding knows it by, else its type.
            String name = view.getClass().getSimpleName();
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // no id, or one made at run time
            }
            for (Field f : binding == null || !name.equals(view.getClass().getSimpleName()) ? new Field[0]
                    : binding.getClass().getFields()) {
                if (f.get(binding) == view) {
                    name = f.getName();
                }
            }
            if (!BINDING_LABELLED.contains(layout + "/" + name)) {
                failures.add(layout + "/" + name + ": " + view.getClass().getSimpleName()
                        + (view instanceof EditText ? " without a label" : " without a word"));
            }
        }
    }

    // The ids that the program's code names outside the bindings' maps of views with ids.
    private static Set<String> idsSetInCode;

    // Counts the word of each shown control (as unlabelled reads it), and adds a failure for each
    // shown text-named view that is no text view, or shows no words of the layout's and is neither
    // held by the binding nor named by the program's code.
    private static void shownWords(String layout, Object binding, View view, Map<String, Integer> words,
            List<String> failures) throws IllegalAccessException {
        if (view.getVisibility() != View.VISIBLE || view instanceof FragmentContainerView) {
            return;
        }
        if (view instanceof ChipotleButtonV2 || view instanceof EditText || view instanceof Button
                || view instanceof ImageButton) {
            CharSequence word = view instanceof ChipotleButtonV2
                    ? ((ChipotleButtonV2) view).getBinding().textView.getText()
                    : view instanceof EditText ? ((EditText) view).getHint()
                    : view instanceof Button ? ((Button) view).getText() : view.getContentDescription();
            for (ViewParent p = view.getParent(); view instanceof EditText && isEmpty(word) && p != null;
                    p = p.getParent()) {
                if (p instanceof TextInputLayout) {
                    word = ((TextInputLayout) p).getHint();
                }
            }
            if (!isEmpty(word)) {
                words.merge(word.toString().trim().toLowerCase(java.util.Locale.ROOT), 1, Integer::sum);
            }
            return;
        }
        String name = null;
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // no id, or one made at run time
        }
        boolean plain = view.getClass() == View.class;
        if (name != null && TEXT_NAMED.matcher(name).matches() && !POSITIONING.contains(layout + "/" + name)
                && (plain || (view instanceof TextView && !(view instanceof EditText)))) {
            if (plain) {
                failures.add(layout + "/" + name + ": a plain View, no text view");
            } else if (isEmpty(((TextView) view).getText()) && !idsSetInCode.contains(name) && !holds(binding, view)) {
                failures.add(layout + "/" + name + ": shows no words, and no code reaches it");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownWords(layout, binding, ((ViewGroup) view).getChildAt(i), words, failures);
            }
        }
    }

    // Whether the binding, or a binding it holds (an include's), holds the view in a field of its own.
    private static boolean holds(Object binding, View view) throws IllegalAccessException {
        for (Class<?> c = binding.getClass(); c != androidx.databinding.ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                f.setAccessible(true);
                Object value = f.get(binding);
                if (value == view || (value instanceof androidx.databinding.ViewDataBinding && value != binding
                        && holds(value, view))) {
                    return true;
                }
            }
        }
        return false;
    }

    // The layouts that the program's built code names, other than its bindings (a layout that only
    // they and the mapper name is inflated by nothing; an included one is checked in its host).
    private static Set<String> layoutsShownByProgram(Path root) throws IOException {
        Set<String> notBuilt = new TreeSet<>(Files.readAllLines(Paths.get("excluded-sources.txt")));
        Set<String> names = new TreeSet<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String path = root.relativize(file).toString();
                String name = file.getFileName().toString();
                if ((name.endsWith(".kt") || name.endsWith(".java")) && !path.contains("ui/feature/")
                        && !name.contains("Binding") && !name.contains("DataBinderMapper") && !notBuilt.contains(path)) {
                    Matcher m = LAYOUT_NAME.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                    while (m.find()) {
                        names.add(m.group(1));
                    }
                }
            }
        }
        return names;
    }

    private static Set<String> idsNamedInProgram(Path root) throws IOException {
        Pattern id = Pattern.compile("\\bR\\.id\\.(\\w+)");
        Set<String> notBuilt = new TreeSet<>(Files.readAllLines(Paths.get("excluded-sources.txt")));
        Set<String> names = new TreeSet<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String path = root.relativize(file).toString();
                if ((!path.endsWith(".kt") && !path.endsWith(".java")) || path.contains("ui/feature/")
                        || path.endsWith("_ViewBinding.java") || notBuilt.contains(path)) {
                    continue;
                }
                for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    if (!line.contains("put(")) {
                        Matcher m = id.matcher(line);
                        while (m.find()) {
                            names.add(m.group(1));
                        }
                    }
                }
            }
        }
        return names;
    }

    private static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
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
