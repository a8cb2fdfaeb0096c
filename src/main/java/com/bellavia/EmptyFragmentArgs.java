/*
 * Navigation arguments holding a toolbar type and a menu flag. fromBundle rebuilds them from a
 * Bundle and throws IllegalArgumentException when toolbarType is missing or null, or when hasMenu
 * is missing. equals, hashCode and toString all use both fields.
 */
package com.bellavia;

import androidx.navigation.NavArgs;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

import kotlin.jvm.JvmStatic;

public final class EmptyFragmentArgs implements NavArgs {

    public final boolean hasMenu;

    public final ToolbarType toolbarType;

    public EmptyFragmentArgs(ToolbarType toolbarType, boolean hasMenu) {
        this.toolbarType = toolbarType;
        this.hasMenu = hasMenu;
    }

    @JvmStatic
    public static final EmptyFragmentArgs fromBundle(Bundle bundle) {
        // Checks the bundle and whether it holds the "toolbarType" key
        if (!ViewUtils2.hasBundleKey(bundle, "bundle", EmptyFragmentArgs.class, "toolbarType")) {
            throw new IllegalArgumentException("Required argument \"toolbarType\" is missing and does not have an android:defaultValue");
        }
        // The type must be Parcelable or Serializable before the untyped bundle.get is used. Every
        // Java enum is Serializable, so an enum type passes this check.
        if (!Parcelable.class.isAssignableFrom(ToolbarType.class)
                && !Serializable.class.isAssignableFrom(ToolbarType.class)) {
            throw new UnsupportedOperationException(ToolbarType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // bundle.get returns Object, so a value of another type stored under this key throws
        // ClassCastException at this cast.
        ToolbarType toolbarType = (ToolbarType) bundle.get("toolbarType");
        if (toolbarType == null) {
            throw new IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.");
        }
        // getBoolean returns false for an absent key, so containsKey is checked first to keep a
        // missing argument from reading as false.
        if (!bundle.containsKey("hasMenu")) {
            throw new IllegalArgumentException("Required argument \"hasMenu\" is missing and does not have an android:defaultValue");
        }
        return new EmptyFragmentArgs(toolbarType, bundle.getBoolean("hasMenu"));
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyFragmentArgs)) {
            return false;
        }
        final EmptyFragmentArgs emptyFragmentArgs = (EmptyFragmentArgs) other;
        // toolbarType is compared by reference with ==, not with equals.
        return this.toolbarType == emptyFragmentArgs.toolbarType && this.hasMenu == emptyFragmentArgs.hasMenu;
    }

    @Override
    public final int hashCode() {
        // Result is 31 * toolbarType.hashCode() + Boolean.hashCode(hasMenu), where
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        int toolbarTypeHash = this.toolbarType.hashCode() * 31;
        return Boolean.hashCode(this.hasMenu) + toolbarTypeHash;
    }

    @Override
    public final String toString() {
        return "EmptyFragmentArgs(toolbarType=" + this.toolbarType + ", hasMenu=" + this.hasMenu + ")";
    }
}
