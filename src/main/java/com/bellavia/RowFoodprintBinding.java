/*
 * Base for the data binding of row_foodprint: an image and four text views, set once in the
 * constructor, plus four bound variables, each exposed through a getter. The static inflate and
 * bind methods create the binding, or attach it to an existing view, through DataBindingUtil.
 */
package com.bellavia;

import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_foodprint (views and variables its binding OrderSummaryRowBinding uses). */
public abstract class RowFoodprintBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView productName;
    public final TextView title;
    public final TextView quantity;
    public final TextView price;
    /**
     * The getters return these as stored, so each is null until it is assigned.
     */
    protected FoodprintValue animationView;
    protected Integer extraView;
    protected AddressItemListener boundData;
    /**
     * This is a boxed Boolean, so it can be true, false or null when unset, and callers unboxing
     * it must check for null first.
     */
    protected Boolean boundState;

    protected RowFoodprintBinding(Object bindingComponent, View root, ImageView image, TextView productName, TextView title, TextView quantity, TextView price) {
        // Zero local fields, so this base watches no observable fields.
        super(bindingComponent, root, 0);
        this.image = image;
        this.productName = productName;
        this.title = title;
        this.quantity = quantity;
        this.price = price;
    }

    public FoodprintValue getAnimationView() {
        return animationView;
    }

    public Integer getExtraView() {
        return extraView;
    }

    public AddressItemListener getBoundData() {
        return boundData;
    }

    public Boolean getBoundState() {
        return boundState;
    }

    public static RowFoodprintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root at once; false only uses root for layout params.
        return DataBindingUtil.inflate(inflater, R.layout.row_foodprint, root, attachToRoot);
    }

    public static RowFoodprintBinding inflate(LayoutInflater inflater) {
        // A null parent with false creates the row detached.
        return DataBindingUtil.inflate(inflater, R.layout.row_foodprint, null, false);
    }

    public static RowFoodprintBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
