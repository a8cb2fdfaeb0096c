package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpappointmentscheduler.R;

/**
 * View binding for lp_appointment_calendar_week_layout, one page of the week pager: a row of
 * seven date views, one for each day of the week.
 */
public final class LpAppointmentCalendarWeekLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout weekDaysLayout;

  private LpAppointmentCalendarWeekLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout weekDaysLayout) {
    this.rootView = rootView;
    this.weekDaysLayout = weekDaysLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpAppointmentCalendarWeekLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpAppointmentCalendarWeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lp_appointment_calendar_week_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpAppointmentCalendarWeekLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the row of days itself, so there is nothing to look up.
    LinearLayout weekDaysLayout = (LinearLayout) rootView;
    return new LpAppointmentCalendarWeekLayoutBinding((LinearLayout) rootView, weekDaysLayout);
  }
}
