/*
 * Data-binding base for the points medallion view. The inflate and bind helpers return this type,
 * and its fields expose the points group, value, label and badge texts. The medallion size and
 * badge variables are held in protected fields, read through the getters and set through the
 * abstract setters that the generated subclass implements.
 */
package com.bellavia;

import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.Group;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_points_medallion (views and variables its binding ViewPointsMedallionBinding uses). */
public abstract class PointsMedallionBinding extends ViewDataBinding {
    public final Group pointsGroup;
    public final TextView pointsValueText;
    public final TextView pointsLabelText;
    public final TextView badgeText;
    protected MedallionSizeOption sizeOption;
    protected Badge2 badge;

    protected PointsMedallionBinding(Object bindingComponent, View root, Group pointsGroup, TextView pointsValueText, TextView pointsLabelText, TextView badgeText) {
        // The 0 means no observable local fields are tracked by this binding.
        super(bindingComponent, root, 0);
        this.pointsGroup = pointsGroup;
        this.pointsValueText = pointsValueText;
        this.pointsLabelText = pointsLabelText;
        this.badgeText = badgeText;
    }

    /**
     * Returns the last size handed to setMedallionSize, or null before any was set.
     */
    public MedallionSizeOption getMedallionSize() {
        return sizeOption;
    }

    /**
     * Returns the last badge set, or null if none was set.
     */
    public Badge2 getBadge() {
        return badge;
    }

    public static PointsMedallionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the medallion is added to root or only sized against it.
        return DataBindingUtil.inflate(inflater, R.layout.view_points_medallion, root, attachToRoot);
    }

    public static PointsMedallionBinding inflate(LayoutInflater inflater) {
        // Without a parent, the returned root view must be attached by the caller.
        return DataBindingUtil.inflate(inflater, R.layout.view_points_medallion, null, false);
    }

    public static PointsMedallionBinding bind(View view) {
        // Binds a view already inflated from this layout.
        return DataBindingUtil.bind(view);
    }

    /**
     * The generated subclass stores the size option and refreshes the views that depend on it.
     */
    public abstract void setMedallionSize(MedallionSizeOption medallionSize);

    public abstract void setBadge(Badge2 badge);
}
