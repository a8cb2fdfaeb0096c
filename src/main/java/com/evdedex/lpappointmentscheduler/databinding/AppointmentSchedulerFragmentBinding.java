/*
 * Binds the views of the appointment scheduler screen. bind takes an already inflated root, looks
 * up twelve required children by id, reuses the root as appointmentSchedulerView, and stores
 * everything in final fields. If any child is absent it throws instead of returning a partial
 * object, so every public field is non-null once an instance exists. The class keeps no state
 * beyond these references.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.lpappointmentscheduler.R;
import com.evdedex.lpappointmentscheduler.views.CustomButton;
import com.evdedex.lpappointmentscheduler.views.CustomTextView;
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekDayView;
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekView;

public final class AppointmentSchedulerFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appointmentList;

  @NonNull
  public final ConstraintLayout appointmentSchedulerHeader;

  @NonNull
  public final ConstraintLayout appointmentSchedulerView;

  @NonNull
  public final LPAppointmentWeekView appointmentWeekView;

  @NonNull
  public final CustomButton buttonConfirm;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView headerDate;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final ImageButton nextWeekButton;

  @NonNull
  public final ImageButton prevWeekButton;

  @NonNull
  public final CustomTextView weekDateView;

  /**
   * Holds the LPAppointmentWeekDayView found under R.id.weekView; appointmentWeekView is a
   * separate LPAppointmentWeekView.
   */
  @NonNull
  public final LPAppointmentWeekDayView weekView;

  /**
   * Private, so bind is the only way to get an instance; it passes the same root object as both
   * rootView and appointmentSchedulerView.
   */
  private AppointmentSchedulerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appointmentList,
      @NonNull ConstraintLayout appointmentSchedulerHeader,
      @NonNull ConstraintLayout appointmentSchedulerView,
      @NonNull LPAppointmentWeekView appointmentWeekView, @NonNull CustomButton buttonConfirm,
      @NonNull ImageView closeButton, @NonNull View divider, @NonNull CustomTextView headerDate,
      @NonNull CustomTextView headerTitle, @NonNull ImageButton nextWeekButton,
      @NonNull ImageButton prevWeekButton, @NonNull CustomTextView weekDateView,
      @NonNull LPAppointmentWeekDayView weekView) {
    this.rootView = rootView;
    this.appointmentList = appointmentList;
    this.appointmentSchedulerHeader = appointmentSchedulerHeader;
    this.appointmentSchedulerView = appointmentSchedulerView;
    this.appointmentWeekView = appointmentWeekView;
    this.buttonConfirm = buttonConfirm;
    this.closeButton = closeButton;
    this.divider = divider;
    this.headerDate = headerDate;
    this.headerTitle = headerTitle;
    this.nextWeekButton = nextWeekButton;
    this.prevWeekButton = prevWeekButton;
    this.weekDateView = weekDateView;
    this.weekView = weekView;
  }

  @NonNull
  public static AppointmentSchedulerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a check breaks out it holds exactly the id that
    // returned null, and views already found are dropped.
    missingId: {
      id = R.id.appointment_list;
      RecyclerView appointmentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (appointmentList == null) {
        break missingId;
      }

      id = R.id.appointmentSchedulerHeader;
      ConstraintLayout appointmentSchedulerHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appointmentSchedulerHeader == null) {
        break missingId;
      }

      // The root is not searched for, since findChildViewById looks only below it. It is cast
      // here, between lookups, so a root of another type throws ClassCastException before the
      // remaining children are checked.
      ConstraintLayout appointmentSchedulerView = (ConstraintLayout) rootView;

      id = R.id.appointmentWeekView;
      // Each cast assumes the layout declares that type under the id; a view of another type
      // throws ClassCastException rather than producing the missing-id message.
      LPAppointmentWeekView appointmentWeekView = (LPAppointmentWeekView) ViewBindings.findChildViewById(rootView, id);
      if (appointmentWeekView == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      CustomButton buttonConfirm = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerDate;
      CustomTextView headerDate = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerDate == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      CustomTextView headerTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.nextWeekButton;
      ImageButton nextWeekButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextWeekButton == null) {
        break missingId;
      }

      id = R.id.prevWeekButton;
      ImageButton prevWeekButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (prevWeekButton == null) {
        break missingId;
      }

      id = R.id.weekDateView;
      CustomTextView weekDateView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDateView == null) {
        break missingId;
      }

      id = R.id.weekView;
      LPAppointmentWeekDayView weekView = (LPAppointmentWeekDayView) ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every argument is non-null.
      return new AppointmentSchedulerFragmentBinding((ConstraintLayout) rootView, appointmentList,
          appointmentSchedulerHeader, appointmentSchedulerView, appointmentWeekView, buttonConfirm,
          closeButton, divider, headerDate, headerTitle, nextWeekButton, prevWeekButton,
          weekDateView, weekView);
    }
    // getResourceName returns the package:type/name form, so a missing weekDateView gives a
    // message ending in id/weekDateView, thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
