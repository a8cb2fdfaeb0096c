/*
 * Base for the data binding of row_meal_builder_menu_item. It holds sixteen views: eleven text
 * views, an image, a LottieImageLoaderView, a DietaryBadgesRecyclerView, two
 * ChipotleMenuBuilderSelection views and the root ConstraintLayout. It also holds seven bound
 * variables: three Boolean flags, a MenuItem2, a listener, a MealBuilderCoordinatedState and a
 * position. All views are final and set once in the constructor, while the variables have no
 * accessors here and are left to subclasses. The static inflate and bind methods create the
 * binding, or attach it to an existing view, through DataBindingUtil.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleMenuBuilderSelection;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import com.bellavia.ordering.ui.view.DietaryBadgesRecyclerView;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.view.LottieImageLoaderView;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_meal_builder_menu_item (views and variables its binding FragmentBinding2 uses). */
public abstract class RowMealBuilderMenuItemBinding extends ViewDataBinding {
    public final TextView txtError;
    public final ImageView imgGrabber;
    public final LottieImageLoaderView imgItem;
    /**
     * This field and quantitySelection share the type ChipotleMenuBuilderSelection, so only the
     * constructor's argument order tells the two apart.
     */
    public final ChipotleMenuBuilderSelection selectionOption;
    public final DietaryBadgesRecyclerView dietaryBadges;
    public final ChipotleMenuBuilderSelection quantitySelection;
    public final TextView txtCoaching;
    public final TextView txtSecondary;
    public final TextView txtInfo;
    public final TextView txtRewards;
    public final TextView txtUnavailable;
    public final TextView txtDetails;
    public final TextView txtName;
    public final TextView txtPromo;
    public final TextView txtTagline;
    public final ConstraintLayout rootLayout;
    /**
     * The three flags are boxed Booleans, null until set, so code that unboxes them must check for
     * null first.
     */
    protected Boolean isSelected;
    protected Boolean isEnabled;
    protected MenuItem2 menuItem;
    protected AddressItemListener accountActions;
    /**
     * Like the other variables, this stays null until assigned and only subclasses can reach it.
     */
    protected MealBuilderCoordinatedState coordinatedState;
    protected Integer position;
    protected Boolean isHighlighted;

    /**
     * The arguments are assigned one to one, so their order decides which view each field gets.
     * Swapping two arguments of the same type, such as two TextViews or the two selection views,
     * still compiles but points the fields at the wrong views.
     */
    protected RowMealBuilderMenuItemBinding(Object bindingComponent, View root, TextView txtError, ImageView imgGrabber, LottieImageLoaderView imgItem, ChipotleMenuBuilderSelection selectionOption, DietaryBadgesRecyclerView dietaryBadges, ChipotleMenuBuilderSelection quantitySelection, TextView txtCoaching, TextView txtSecondary, TextView txtInfo, TextView txtRewards, TextView txtUnavailable, TextView txtDetails, TextView txtName, TextView txtPromo, TextView txtTagline, ConstraintLayout rootLayout) {
        // Zero local fields, so this base registers no observable fields.
        super(bindingComponent, root, 0);
        this.txtError = txtError;
        this.imgGrabber = imgGrabber;
        this.imgItem = imgItem;
        this.selectionOption = selectionOption;
        this.dietaryBadges = dietaryBadges;
        this.quantitySelection = quantitySelection;
        this.txtCoaching = txtCoaching;
        this.txtSecondary = txtSecondary;
        this.txtInfo = txtInfo;
        this.txtRewards = txtRewards;
        this.txtUnavailable = txtUnavailable;
        this.txtDetails = txtDetails;
        this.txtName = txtName;
        this.txtPromo = txtPromo;
        this.txtTagline = txtTagline;
        this.rootLayout = rootLayout;
    }

    public static RowMealBuilderMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root immediately; false only uses root for layout
        // params.
        return DataBindingUtil.inflate(inflater, R.layout.row_meal_builder_menu_item, root, attachToRoot);
    }

    public static RowMealBuilderMenuItemBinding inflate(LayoutInflater inflater) {
        // A null parent with false creates the row detached.
        return DataBindingUtil.inflate(inflater, R.layout.row_meal_builder_menu_item, null, false);
    }

    public static RowMealBuilderMenuItemBinding bind(View view) {
        // Wraps a view already inflated from row_meal_builder_menu_item.
        return DataBindingUtil.bind(view);
    }
}
