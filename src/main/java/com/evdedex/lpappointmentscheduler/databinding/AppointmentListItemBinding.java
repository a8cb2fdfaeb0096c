/*
 * Holds typed references to the views of the appointment_list_item layout so callers skip repeated
 * id lookups. inflate builds the layout and hands it to bind, which finds each required child by
 * id and builds the object. If a child cannot be found, bind throws, naming the first id it could
 * not find. The root is stored twice, as rootView returned by getRoot and as
 * appointmentViewHolder.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdedex.lpappointmentscheduler.R;
import com.evdedex.lpappointmentscheduler.views.CustomTextView;

public final class AppointmentListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView appointmentDescription;

  @NonNull
  public final ImageView appointmentImage;

  @NonNull
  public final CustomTextView appointmentTime;

  @NonNull
  public final CustomTextView appointmentTitle;

  @NonNull
  public final ConstraintLayout appointmentViewHolder;

  @NonNull
  public final Flow constraintFlow;

  private AppointmentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView appointmentDescription, @NonNull ImageView appointmentImage,
      @NonNull CustomTextView appointmentTime, @NonNull CustomTextView appointmentTitle,
      @NonNull ConstraintLayout appointmentViewHolder, @NonNull Flow constraintFlow) {
    this.rootView = rootView;
    this.appointmentDescription = appointmentDescription;
    this.appointmentImage = appointmentImage;
    this.appointmentTime = appointmentTime;
    this.appointmentTitle = appointmentTitle;
    this.appointmentViewHolder = appointmentViewHolder;
    this.constraintFlow = constraintFlow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own view, since inflating
    // attached would return the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.appointment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    // The lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.appointmentDescription;
      CustomTextView appointmentDescription = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (appointmentDescription == null) {
        break missingId;
      }

      id = R.id.appointmentImage;
      ImageView appointmentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appointmentImage == null) {
        break missingId;
      }

      id = R.id.appointmentTime;
      CustomTextView appointmentTime = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (appointmentTime == null) {
        break missingId;
      }

      id = R.id.appointmentTitle;
      CustomTextView appointmentTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (appointmentTitle == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below rootView. The root is reused
      // and cast here, throwing ClassCastException if it is not a ConstraintLayout, before
      // constraintFlow is checked.
      ConstraintLayout appointmentViewHolder = (ConstraintLayout) rootView;

      id = R.id.constraintFlow;
      Flow constraintFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (constraintFlow == null) {
        break missingId;
      }

      return new AppointmentListItemBinding((ConstraintLayout) rootView, appointmentDescription,
          appointmentImage, appointmentTime, appointmentTitle, appointmentViewHolder, constraintFlow);
    }
    // getResourceName gives the full package:type/name form, so the message ends in something like
    // id/appointmentTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
