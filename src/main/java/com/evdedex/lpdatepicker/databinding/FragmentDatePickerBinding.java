/*
 * Binds the date picker screen's views. bind takes an inflated root, looks up twenty-three
 * required children by id in a fixed order, and stores them with the root in final fields. The
 * children include an LPDateRangeCalendarView, two Spinners, two Guidelines, a CustomButton and
 * several CustomTextViews. A missing child stops binding with an exception naming its id, so an
 * instance always has every field set. Unlike the scheduler bindings, no public field aliases the
 * root; it is reachable only through getRoot.
 */
package com.evdedex.lpdatepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evdedex.lpdatepicker.R;
import com.evdedex.lpdatepicker.calendar.views.LPDateRangeCalendarView;
import com.evdedex.lpdatepicker.ui.CustomButton;
import com.evdedex.lpdatepicker.ui.CustomTextView;

public final class FragmentDatePickerBinding {
  /**
   * Root passed to bind; unlike the other fields it is private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomWrapper;

  @NonNull
  public final CustomButton btnConfirm;

  /**
   * Bound as its concrete LPDateRangeCalendarView type, so callers reach its own methods without
   * casting.
   */
  @NonNull
  public final LPDateRangeCalendarView calendar;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ConstraintLayout clYear;

  @NonNull
  public final ConstraintLayout datesWrapper;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout endDateLayout;

  /**
   * Guideline views only position other views in a ConstraintLayout, yet bind still requires them
   * and fails if either is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgMonthArrow;

  @NonNull
  public final ImageView imgYearArrow;

  /**
   * bind sets no adapter or listener on the Spinner fields; it only finds and stores them.
   */
  @NonNull
  public final Spinner spMonth;

  @NonNull
  public final Spinner spYear;

  @NonNull
  public final LinearLayout startDateLayout;

  @NonNull
  public final CustomTextView tvEndDate;

  @NonNull
  public final CustomTextView tvEndDayOfWeek;

  @NonNull
  public final CustomTextView tvHeader;

  @NonNull
  public final CustomTextView tvStartDate;

  @NonNull
  public final CustomTextView tvStartDayOfWeek;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private, so bind is the only way to build an instance; arguments follow field order.
   */
  private FragmentDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomWrapper, @NonNull CustomButton btnConfirm,
      @NonNull LPDateRangeCalendarView calendar, @NonNull ConstraintLayout clMonth,
      @NonNull ConstraintLayout clYear, @NonNull ConstraintLayout datesWrapper,
      @NonNull View divider, @NonNull View divider2, @NonNull LinearLayout endDateLayout,
      @NonNull Guideline guideline, @NonNull ImageView imgArrow, @NonNull ImageView imgClose,
      @NonNull ImageView imgMonthArrow, @NonNull ImageView imgYearArrow, @NonNull Spinner spMonth,
      @NonNull Spinner spYear, @NonNull LinearLayout startDateLayout,
      @NonNull CustomTextView tvEndDate, @NonNull CustomTextView tvEndDayOfWeek,
      @NonNull CustomTextView tvHeader, @NonNull CustomTextView tvStartDate,
      @NonNull CustomTextView tvStartDayOfWeek, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.btnConfirm = btnConfirm;
    this.calendar = calendar;
    this.clMonth = clMonth;
    this.clYear = clYear;
    this.datesWrapper = datesWrapper;
    this.divider = divider;
    this.divider2 = divider2;
    this.endDateLayout = endDateLayout;
    this.guideline = guideline;
    this.imgArrow = imgArrow;
    this.imgClose = imgClose;
    this.imgMonthArrow = imgMonthArrow;
    this.imgYearArrow = imgYearArrow;
    this.spMonth = spMonth;
    this.spYear = spYear;
    this.startDateLayout = startDateLayout;
    this.tvEndDate = tvEndDate;
    this.tvEndDayOfWeek = tvEndDayOfWeek;
    this.tvHeader = tvHeader;
    this.tvStartDate = tvStartDate;
    this.tvStartDayOfWeek = tvStartDayOfWeek;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Returns the same view bind received, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a ConstraintLayout root whose descendants include all twenty-three ids; lookups search
   * beneath the root, not the root itself.
   */
  @NonNull
  public static FragmentDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each lookup id is set to the target, so a break leaves it naming the child that
    // returned null. Lookups here run in alphabetical order of id name: if both imgClose and
    // spYear are absent, imgClose is reported.
    missingId: {
      id = R.id.bottomWrapper;
      ConstraintLayout bottomWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      CustomButton btnConfirm = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.calendar;
      // The casts trust the layout's declared types; a different view type under an id throws
      // ClassCastException instead of the missing-id message.
      LPDateRangeCalendarView calendar = (LPDateRangeCalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.clMonth;
      ConstraintLayout clMonth = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMonth == null) {
        break missingId;
      }

      id = R.id.clYear;
      ConstraintLayout clYear = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clYear == null) {
        break missingId;
      }

      id = R.id.datesWrapper;
      ConstraintLayout datesWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (datesWrapper == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider and divider2 are plain Views, stored without a cast, so any view type under these
      // ids is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.endDateLayout;
      LinearLayout endDateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgMonthArrow;
      ImageView imgMonthArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMonthArrow == null) {
        break missingId;
      }

      id = R.id.imgYearArrow;
      ImageView imgYearArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgYearArrow == null) {
        break missingId;
      }

      id = R.id.spMonth;
      Spinner spMonth = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spMonth == null) {
        break missingId;
      }

      id = R.id.spYear;
      Spinner spYear = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spYear == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      LinearLayout startDateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      CustomTextView tvEndDate = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndDayOfWeek;
      CustomTextView tvEndDayOfWeek = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndDayOfWeek == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      CustomTextView tvHeader = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      CustomTextView tvStartDate = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartDayOfWeek;
      CustomTextView tvStartDayOfWeek = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartDayOfWeek == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a missing child is reported
      // before a root of the wrong type can cause ClassCastException.
      return new FragmentDatePickerBinding((ConstraintLayout) rootView, bottomWrapper, btnConfirm,
          calendar, clMonth, clYear, datesWrapper, divider, divider2, endDateLayout, guideline,
          imgArrow, imgClose, imgMonthArrow, imgYearArrow, spMonth, spYear, startDateLayout,
          tvEndDate, tvEndDayOfWeek, tvHeader, tvStartDate, tvStartDayOfWeek, verticalGuideline);
    }
    // getResourceName yields package:type/name, so with tvHeader absent the message ends in
    // id/tvHeader; it is thrown as a NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
