package com.bellavia.ordering.util;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bellavia.ordering.R;

/**
 * Utility class for presenting alert dialogs to the user.
 */
public class DialogUtil {

  /**
   * Displays a simple confirmation message to the user.
   * @param context the {@link Context} from which the dialog is displayed
   * @param callbacks the {@link DialogActionInterface}
   * @param title the title of the dialog
   * @param descriptionOne the first line of the description
   * @param descriptionTwo the second line of the description
   * @param positiveButtonTitle the title of the positive button in the dialog
   * @param negativeButtonTitle the title of the negative button in the dialog
   */
  public static void showConfirmationDialog(Context context,
      final DialogActionInterface callbacks, String title, String descriptionOne,
      String descriptionTwo, String positiveButtonTitle, String negativeButtonTitle) {

    // The dialog uses the app's own alert theme.
    final AlertDialog.Builder builder =
        new AlertDialog.Builder(context, R.style.AlertDialogTheme);

    final View view = View.inflate(context, R.layout.dialog_confirmation, null);
    final TextView dialogTitle = view.findViewById(R.id.confirmation_dialog_title);
    final TextView dialogDescriptionOne =
        view.findViewById(R.id.confirmation_dialog_description_one);
    final TextView dialogDescriptionTwo =
        view.findViewById(R.id.confirmation_dialog_description_two);

    ViewUtility.setTextAndVisibility(title, dialogTitle);
    ViewUtility.setTextAndVisibility(descriptionOne, dialogDescriptionOne);
    ViewUtility.setTextAndVisibility(descriptionTwo, dialogDescriptionTwo);

    // A button is added only when its title is non-empty, so passing both titles empty shows a
    // dialog with no buttons.
    if (!StringUtils.isEmpty(positiveButtonTitle)) {
      builder.setPositiveButton(positiveButtonTitle,
          (dialog, which) -> {

            // Callbacks may be null. Clicking a button still dismisses the dialog through
            // AlertDialog's default handling.
            if (callbacks != null) {
              callbacks.onPositiveButtonClicked();
            }
          });
    }

    if (!StringUtils.isEmpty(negativeButtonTitle)) {
      builder.setNegativeButton(negativeButtonTitle,
          (dialog, which) -> {

            if (callbacks != null) {
              callbacks.onNegativeButtonClicked();
            }
          });
    }

    builder.setView(view);
    final AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

  /**
   * Displays a simple confirmation message to the user.
   * @param context the {@link Context} from which the dialog is displayed
   * @param callbacks the {@link DialogActionInterface}
   * @param title the title of the dialog
   * @param descriptionOne the first line of the description
   * @param descriptionTwo the second line of the description
   * @param positiveButtonTitle the title of the positive button in the dialog
   * @param negativeButtonTitle the title of the negative button in the dialog
   */
  public static void showConfirmationDialogSpannable(Context context,
      final DialogActionInterface callbacks, String title, SpannableStringBuilder descriptionOne,
      SpannableStringBuilder descriptionTwo, String positiveButtonTitle,
      String negativeButtonTitle) {

    // This matches showConfirmationDialog, but takes spannable descriptions so that styled spans
    // reach the text views.
    final AlertDialog.Builder builder =
        new AlertDialog.Builder(context, R.style.AlertDialogTheme);

    final View view = View.inflate(context, R.layout.dialog_confirmation, null);
    final TextView dialogTitle = view.findViewById(R.id.confirmation_dialog_title);
    final TextView dialogDescriptionOne =
        view.findViewById(R.id.confirmation_dialog_description_one);
    final TextView dialogDescriptionTwo =
        view.findViewById(R.id.confirmation_dialog_description_two);

    ViewUtility.setTextAndVisibility(title, dialogTitle);
    ViewUtility.setTextAndVisibility(descriptionOne, dialogDescriptionOne);
    ViewUtility.setTextAndVisibility(descriptionTwo, dialogDescriptionTwo);

    if (!StringUtils.isEmpty(positiveButtonTitle)) {
      builder.setPositiveButton(positiveButtonTitle,
          (dialog, which) -> {

            if (callbacks != null) {
              callbacks.onPositiveButtonClicked();
            }
          });
    }

    if (!StringUtils.isEmpty(negativeButtonTitle)) {
      builder.setNegativeButton(negativeButtonTitle,
          (dialog, which) -> {

            if (callbacks != null) {
              callbacks.onNegativeButtonClicked();
            }
          });
    }

    builder.setView(view);
    final AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

  /**
   * Display gift card dialog.
   * @param activity activity
   * @param showDialog boolean whether to show dialog
   */
  public static void displayGiftCardDialog(Activity activity, boolean showDialog) {
    // Does nothing when the activity is null or showDialog is false.
    if (activity != null && showDialog) {
      final SpannableStringBuilder builder = StringUtils.getCharacterStyleSpannableStringBuilder(
          UIUtil.getNunitoBoldTypeface(activity),
          activity.getString(R.string.gift_card_add_unavailable_description),
          activity.getString(R.string.gift_card_add_unavailable_description_bold_section));
      // Both callbacks are empty, so the button only dismisses the dialog.
      DialogUtil.showConfirmationDialogSpannable(activity, new DialogActionInterface() {
        @Override
        public void onPositiveButtonClicked() { }

        @Override
        public void onNegativeButtonClicked() { }
      }, activity.getString(R.string.gift_card_add_unavailable_title), builder, null,
          activity.getString(R.string.okay), null);
    }
  }

  /**
   * Callback methods for dialog button interaction.
   */
  public interface DialogActionInterface {

    /**
     * Method invoked upon positive button click.
     */
    void onPositiveButtonClicked();

    /**
     * Method invoked upon negative button click.
     */
    void onNegativeButtonClicked();
  }
}
