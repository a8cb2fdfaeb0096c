/*
 * Binds the appointment week's day layout, whose root view is itself the day-of-month text, so
 * both fields hold the same view. Both inflate forms inflate without attaching and let bind do the
 * cast. The three-argument form then adds the root to the parent itself when asked.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpappointmentscheduler.R;

/**
 * View binding for lp_appointment_week_day_layout, whose root is the day-of-month text.
 */
public final class LpAppointmentWeekDayLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView dayOfMonthText;

  private LpAppointmentWeekDayLayoutBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView dayOfMonthText) {
    this.rootView = rootView;
    this.dayOfMonthText = dayOfMonthText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LpAppointmentWeekDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpAppointmentWeekDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs to cast to the text view.
    View root = inflater.inflate(R.layout.lp_appointment_week_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpAppointmentWeekDayLayoutBinding bind(@NonNull View rootView) {
    // A null view is rejected here, before the cast, with the argument's name in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the text itself, so there is nothing to look up.
    AppCompatTextView dayOfMonthText = (AppCompatTextView) rootView;
    return new LpAppointmentWeekDayLayoutBinding((AppCompatTextView) rootView, dayOfMonthText);
  }
}
