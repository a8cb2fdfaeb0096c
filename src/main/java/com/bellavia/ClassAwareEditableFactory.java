/*
 * Editable factory that builds SpannableBuilder instances of the class held in the static
 * editableClass, and falls back to the platform Editable.Factory result while that field is null.
 */
package com.bellavia;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class ClassAwareEditableFactory extends Editable.Factory {
    public static Class editableClass;
    public static final Object lock = new Object();
    public static volatile ClassAwareEditableFactory instance;

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        Class cls = editableClass;
        if (cls == null) {
            return super.newEditable(charSequence);
        }
        return SpannableBuilder.create(cls, charSequence);
    }
}
