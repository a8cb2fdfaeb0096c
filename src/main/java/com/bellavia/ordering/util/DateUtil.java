package com.bellavia.ordering.util;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellavia.ordering.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Date util methods.
 */
public final class DateUtil {

  /**
   * Useful date formats.
   */
  public static final String SIMPLE_DATE_FORMAT = "M/d/yy";

  public static final String SIMPLE_DATE_VERBOSE_FORMAT = "MMMM dd, yyyy";

  public static final String SIMPLE__MONTH_YEAR_FORMAT = "MMyy";

  public static final String SIMPLE__YEAR_FORMAT = "yy";
  public static final String SIMPLE_DATE_YEAR_FORMAT = "yyyy";

  public static final String SIMPLE_DATE_DAY_FORMAT = "dd";

  public static final String SIMPLE_DATE_MONTH_FORMAT = "MM";

  public static final String SIMPLE_DATE_INVERSE_FORMAT = "yyyy-MM-dd";
  public static final String MONTH_FULL_NAME_FORMAT = "MMMM";
  public static final String SIMPLE_DATE_MONTH_VERBOSE_FORMAT = "MMMM dd";

  public static final String RETRO_CREDIT_DATE_FORMAT = "MM / dd / yyyy";

  public static final String ISO_8601_FORMAT_NO_TIME_DESIGNATOR = "yyyy-MM-dd HH:mm:ss";

  public static final String FULFILLMENT_TIME_FORMAT = "h:mm a";

  public static final String ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

  public static final String ORDER_STATUS_FULFILLMENT_TIME_FORMAT = "MMMM dd, yyyy-h:mm-a";

  public static final String ISO_8601_EXTENDED_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

  public static final String ISO_8601_SIMPLIFIED_EXTENDED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

  public static final String ISO_8601_SIMPLIFIED_EXTENDED_FORMAT_24_HOUR =
      "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

  public static final String POINTS_HISTORY_DATE_FORMAT = "yyyy-MM";

  public static final String ISO_8601_SIMPLIFIED_EXTENDED_FORMAT_EXTRA_MILLISECONDS =
      "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ";

  public static final String BIRTH_DATE_FORMAT = "dd-MM-yyyy";

  public static final String UTC = "UTC";

  private static final int SEVEN_DAYS = 7;

  private static final String DAY_PRECISION_FORMAT = "MM/dd/yy";

  private DateUtil() {

    // Do nothing constructor.
  }

  /**
   * Construct a {@link Date} object from a {@link String} representation of that date.
   * @param dateAsString a {@link String} representation of a date
   * @param dateFormat the format the {@link String} is represented in
   * @return a {@link Date} object representing that {@link String} in the provided format
   */
  public static Date parseDateFromString(String dateAsString, String dateFormat) {

    if ((dateAsString == null) || (dateFormat == null) || dateAsString.isEmpty()
        || dateFormat.isEmpty()) {
      return null;
    }

    // Parsing uses the device's default locale, so month and day names must match that locale.
    final SimpleDateFormat parseFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());

    try {

      // On failure the stack trace is printed and null is returned; callers get null for empty
      // input as well.
      return parseFormat.parse(dateAsString);
    } catch (final ParseException e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Format the current date using the provided format.
   * @param targetFormat the format to use
   * @return a {@link String} representation of the formatted date
   */
  public static String formatCurrentDate(String targetFormat) {
    return formatCurrentDate(targetFormat, null);
  }

  public static String formatCurrentDate(String targetFormat, @Nullable TimeZone timeZone) {

    String targetDate = null;

    // A null or empty format returns null, while a formatting failure returns an empty string.
    if ((targetFormat != null) && !targetFormat.isEmpty()) {

      try {
        final Date currentDate = new Date();

        final SimpleDateFormat dateFormat =
            new SimpleDateFormat(targetFormat, Locale.getDefault());

        // With no zone given, the device's default zone applies.
        if (timeZone != null) {
          dateFormat.setTimeZone(timeZone);
        }
        targetDate = dateFormat.format(currentDate);
      } catch (final Exception e) {
        Timber.e("Unable to format current date to: %s", targetFormat);
        targetDate = "";
      }
    }

    return targetDate;
  }

  /**
   * Format a date given the start format and the format desired.
   * @param startFormat date format the original date is in
   * @param dateString original date
   * @param targetFormat desired target format
   * @return newly formatted date
   */
  public static String formatDate(String startFormat, String dateString, String targetFormat) {

    // Any null or empty argument returns null, and so does a parse failure.
    if ((startFormat == null) || (dateString == null) || (targetFormat == null)
        || startFormat.isEmpty() || dateString.isEmpty() || targetFormat.isEmpty()) {
      return null;
    }

    String targetDate = null;
    final SimpleDateFormat parseFormat = new SimpleDateFormat(startFormat, Locale.getDefault());

    try {

      final Date startDate = parseFormat.parse(dateString);
      final SimpleDateFormat newFormat = new SimpleDateFormat(targetFormat, Locale.getDefault());

      targetDate = newFormat.format(startDate);
    } catch (final ParseException e) {
      Timber.e("Unable to parse and format date: %s from: %s to: %s", dateString, startFormat,
          targetFormat);
    }

    return targetDate;
  }

  /**
   * Provide a formatted delivery time.
   * @param deliveryTime the delivery time to parse
   * @param dateFormat the format requesting the date in
   * @return a string formatted date
   */
  public static String getFormattedDeliveryTime(String deliveryTime, String dateFormat) {

    String date = null;

    // Returns null when either input is empty or when none of the delivery formats match.
    if (!StringUtils.isEmpty(deliveryTime) && !StringUtils.isEmpty(dateFormat)) {
      Date parsedDate = getDeliveryDate(deliveryTime);
      if (parsedDate != null) {
        final SimpleDateFormat timeFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return timeFormat.format(parsedDate);
      }
    }

    return date;
  }

  /**
   * Parse a delivery time into a Date, trying the supported formats in turn.
   * @param deliveryTime the delivery time to parse
   * @return a {@link Date}
   */
  public static Date getDeliveryDate(String deliveryTime) {

    // The patterns are tried longest first and the first successful parse wins, so a string that
    // several patterns accept is read by the earliest one.
    // Fraction digits past the third are dropped, since every digit parses as milliseconds.
    final String millisecondsTime =
        deliveryTime == null ? null : deliveryTime.replaceFirst("(\\.\\d{3})\\d+", "$1");
    Date date = parseDateFromString(millisecondsTime,
        ISO_8601_SIMPLIFIED_EXTENDED_FORMAT_EXTRA_MILLISECONDS);

    if (date == null) {
      date = parseDateFromString(millisecondsTime, ISO_8601_SIMPLIFIED_EXTENDED_FORMAT);
    }

    if (date == null) {
      date = parseDateFromString(deliveryTime, ISO_8601_EXTENDED_FORMAT);
    }

    return date;
  }

  /**
   * Get an order date in its most readable format.
   * @param context {@link Context}
   * @param orderDate the order date
   * @return a readable date formatted as a String
   */
  public static String getOrderDateInReadableFormat(@NonNull Context context,
      @Nullable String orderDate) {

    // A missing date is shown as an order still in progress.
    if (orderDate == null) {
      return context.getString(R.string.order_in_progress);
    }

    final Date date = parseDateFromString(orderDate, ISO_8601_FORMAT);
    try {

      // The branch order sets the label. A date from today never reaches the seven-day check, and
      // a date within seven days never reaches the last-week or month checks.
      if (isToday(date)) {
        return context.getString(R.string.order_today);
      } else if (isDateWithinSevenDays(date)) {
        final StringBuilder builder = new StringBuilder(context.getString(R.string.ordered));
        builder.append(" ").append(getDayOfWeek(date));
        return builder.toString();
      } else if (isDateInLastWeek(date)) {
        return context.getString(R.string.ordered_last_week);
      } else if (isDateInCurrentMonth(date)) {
        return context.getString(R.string.ordered_this_month);
      } else if (isDateWithinYear(date)) {
        final StringBuilder builder = new StringBuilder(context.getString(R.string.ordered));
        builder.append(" ").append(getMonth(date));
        return builder.toString();
      } else {
        return context.getString(R.string.over_a_year_ago);
      }
    } catch (final RuntimeException e) {
      return "";
    }
  }

  /**
   * Get order history date in readable format.
   * @param context {@link Context}
   * @param deliveryDate delivery date
   * @return a readable date formatted as a String
   */
  public static String getOrderHistoryDateInReadableFormat(@NonNull Context context,
      @Nullable String deliveryDate) {

    String formattedDeliveryDate = null;
    // A null delivery date returns null rather than a label.
    if (deliveryDate == null) {
      return formattedDeliveryDate;
    }

    final Date date = parseDateFromString(deliveryDate, ISO_8601_FORMAT);
    // An unparseable date makes isSameDay throw IllegalArgumentException, and nothing here catches
    // it.
    if (isToday(date)) {
      return context.getString(R.string.today);
    } else {
      formattedDeliveryDate = formatDate(ISO_8601_FORMAT, deliveryDate, SIMPLE_DATE_FORMAT);
    }

    return formattedDeliveryDate;
  }

  /**
   * Checks a date to see if it has expired or not.
   * @param currentServerDate name of date
   * @return false if not expired, true if expired
   */
  public static boolean isCacheDateExpired(String currentServerDate) {

    // An empty or null server date is never treated as expired.
    if (StringUtils.isEmpty(currentServerDate)) {
      return false;
    }

    final String currentClientDate = formatCurrentDate(DAY_PRECISION_FORMAT);
    final String dateWithDaysPrecision =
        formatDate(ISO_8601_FORMAT, currentServerDate, DAY_PRECISION_FORMAT);
    // The two dates are compared at day precision in MM/dd/yy form. If the server date cannot be
    // parsed, formatDate returns null and the result is true.
    return !currentClientDate.equals(dateWithDaysPrecision);
  }

  /**
   * See {@link DateUtil#isSameDay(java.util.Date, java.util.Date)}.
   * @param date the date
   * @return the boolean result
   */
  public static boolean isToday(Date date) {

    return isSameDay(date, Calendar.getInstance().getTime());
  }

  /**
   * Retrieve the day of the week from a {@link Date}.
   * @param date the date
   * @return a {@link String} representation of that date's day of the week
   */
  private static String getDayOfWeek(Date date) {
    return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
  }

  /**
   * Checks if the date lies no more than seven days in the past.
   * @param date the date
   * @return the boolean result
   */
  private static boolean isDateWithinSevenDays(Date date) {

    if (date == null) {
      throw new IllegalArgumentException("The dates must not be null");
    }

    final Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // The check passes when the date plus seven days is at or after now, so dates in the future
    // also pass.
    calendar.add(Calendar.DAY_OF_MONTH, SEVEN_DAYS);

    final Date oneWeekFromNow = calendar.getTime();
    final Date now = Calendar.getInstance().getTime();

    return oneWeekFromNow.compareTo(now) >= 0;
  }

  /**
   * Checks to see if the date was in the last full week.
   * @param date the date
   * @return the boolean result
   */
  private static boolean isDateInLastWeek(Date date) {
    if (date == null) {
      throw new IllegalArgumentException("The dates must not be null");
    }

    final Calendar today = Calendar.getInstance();
    final int currentWeek = today.get(Calendar.WEEK_OF_YEAR);
    final int currentYear = today.get(Calendar.YEAR);

    final Calendar temporal = Calendar.getInstance();
    temporal.setTime(date);

    final int orderedWeek = temporal.get(Calendar.WEEK_OF_YEAR);
    final int orderYear = temporal.get(Calendar.YEAR);

    // Only week numbers within the same calendar year that differ by exactly one match.
    return currentWeek - orderedWeek == 1 && currentYear == orderYear;
  }

  private static boolean isDateInCurrentMonth(@NonNull Date date) {
    final Calendar temporal = Calendar.getInstance();
    temporal.setTime(date);

    final Calendar today = Calendar.getInstance();
    return (temporal.get(Calendar.YEAR) == today.get(Calendar.YEAR))
        && (temporal.get(Calendar.MONTH) == today.get(Calendar.MONTH));
  }

  /**
   * Checks if the date was made within the year.
   * @param date the date
   * @return the boolean result
   */
  private static boolean isDateWithinYear(Date date) {

    if (date == null) {
      throw new IllegalArgumentException("The dates must not be null");
    }

    final Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // The date moves forward twelve months, and the check passes when that point is not yet behind
    // now.
    calendar.add(Calendar.MONTH, 12);

    final Date oneYearLater = calendar.getTime();
    final Date now = Calendar.getInstance().getTime();

    return oneYearLater.compareTo(now) >= 0;
  }

  /**
   * Gets the month the date was made in.
   * @param date the date
   * @return the form of the month
   */
  private static String getMonth(Date date) {
    return new SimpleDateFormat(MONTH_FULL_NAME_FORMAT, Locale.getDefault()).format(date);
  }

  /**
   * Checks to see how many days until the provided date. This method will assume the provided date
   * is a birthday or otherwise yearly occurring date. The returned value will never be negative
   * unless there is an error. The implied end date will be in the future relative to the current
   * time. If the current time and end time are the same date, zero days will be returned.
   * @param date a day for an event that occurs every year such as a birthday
   * @param format the format of the date
   * @return -1 if there is an error, zero if the same day, the number of days from today if this is
   * a future date
   */
  public static int calculateNumberOfDaysUntil(String date, String format) {

    // Only the yyyy-MM-dd format is handled; any other format returns -1, and a null format throws
    // NullPointerException before the date is looked at.
    if (date != null && format.equals(SIMPLE_DATE_INVERSE_FORMAT)) {

      int numberOfDays = 0;
      final String[] array = date.split("-");
      // The year is replaced with the current year, so only month and day of the input count. For
      // example "1990-11-10" is treated as the 10th of November this year.
      array[0] = formatDate(DAY_PRECISION_FORMAT, formatCurrentDate(DAY_PRECISION_FORMAT),
          SIMPLE_DATE_YEAR_FORMAT);

      String newDate = array[0] + "-" + array[1] + "-" + array[2];
      Date parsedDate = parseDateFromString(newDate, format);

      if (parsedDate != null) {
        final Date today = new Date();
        // A date falling on today leaves numberOfDays at zero.
        if (!isSameDay(parsedDate, today)) {
          // If this date has passed already, move to the next year. Example, November 10 occurs
          // prior to November 11.
          if (parsedDate.before(today)) {
            // When this year's occurrence has already passed, the next year's is used. For
            // example, on November 11 an input of 11-10 moves to November 10 of next year.
            final int year = Integer.parseInt(array[0]) + 1;
            // Birthdate and now was a previous date, move to next year.
            newDate = year + "-" + array[1] + "-" + array[2];
          }

          // This now will be a future date.
          parsedDate = parseDateFromString(newDate, format);
          // Add one to the value, as the difference is truncated to whole days
          numberOfDays = daysBetween(parsedDate, new Date()) + 1;
        }

        return numberOfDays;
      }
    }

    return -1;
  }

  /**
   * Determine whether or not the start date and end date, inclusive, is now.
   * @param startDate the start date.
   * @param endDate the end date.
   * @return {@code true} if the current date and time is between the start and end dates,
   * {@code false} otherwise.
   */
  public static boolean isCurrentDateBetween(String startDate, String endDate, String format) {
    // An unparseable bound counts as neither past nor future, so it does not exclude now. An empty
    // bound throws IllegalArgumentException.
    return !isFutureDate(startDate, format) && !isPastDate(endDate, format);
  }

  /**
   * Subtract the current time from the given date.
   * @param fromDate the date to subtract the current time from
   * @param format the format of the date param
   * @return the result of the operation in milliseconds, or -1 if the date is missing or invalid
   */
  static long subtractFromCurrentTime(String fromDate, String format) {

    // -1 is also a legitimate difference of one millisecond in the past, so callers cannot tell it
    // from the error case by value alone.
    long result = -1;

    if ((fromDate != null) && (format != null) && !fromDate.isEmpty() && !format.isEmpty()) {

      final Date currentDate = new Date();

      final Date date = parseDateFromString(fromDate, format);

      if (date != null) {
        result = date.getTime() - currentDate.getTime();
      }
    }

    return result;
  }

  /**
   * Convert milliseconds to minutes.
   * @param milliSeconds the milliseconds to convert
   * @return the minutes conversion
   */
  static int convertMilliSecondsToMinutes(long milliSeconds) {

    // The value is truncated to whole seconds and then to whole minutes. For example, 119,999 ms
    // gives 1 minute.
    final int seconds = (int) (milliSeconds / 1000);
    return seconds / 60;
  }

  /**
   * Checks whether two dates fall on the same day.
   * @param date1 the first date.
   * @param date2 the second date.
   * @return true if the dates are on the same day.
   */
  private static boolean isSameDay(Date date1, Date date2) {
    if (date1 == null || date2 == null) {
      throw new IllegalArgumentException("The dates must not be null");
    }
    final Calendar cal1 = Calendar.getInstance();
    cal1.setTime(date1);
    final Calendar cal2 = Calendar.getInstance();
    cal2.setTime(date2);
    // Era, year and day of year are compared in the default time zone, so two instants on the same
    // calendar day match whatever their hour.
    return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
        cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * A short date helper to determine if one date is before the other.
   * @param requestedDate the requested date
   * @return True if the requested date occurred in the past
   */
  private static boolean isPastDate(String requestedDate, String format) {

    if (StringUtils.isEmpty(requestedDate)) {
      throw new IllegalArgumentException("The dates must not be null");
    }

    final Date date = parseDateFromString(requestedDate, format);
    if (date != null) {
      final Date now = new Date();
      return now.after(date);
    }

    return false;
  }

  /**
   * A short date helper to determine if one date is before the other.
   * @param requestedDate the requested date
   * @return True if the requested date occurred in the future
   */
  private static boolean isFutureDate(String requestedDate, String format) {
    if (StringUtils.isEmpty(requestedDate)) {
      throw new IllegalArgumentException("The dates must not be null");
    }

    final Date date = parseDateFromString(requestedDate, format);
    if (date != null) {
      final Date now = new Date();
      return now.before(date);
    }

    return false;
  }

  private static int daysBetween(Date a, Date b) {
    // The millisecond gap is divided by 86,400,000 and truncated toward zero, so 36 hours gives 1.
    // The absolute value makes the argument order irrelevant.
    return Math.abs((int) ((b.getTime() - a.getTime()) / (1000 * 60 * 60 * 24)));
  }

  public static String getYear(String format, String date) {

    final SimpleDateFormat dateFormatter = new SimpleDateFormat(format);
    try {

      final Date actualDate = dateFormatter.parse(date);
      final SimpleDateFormat yearFormat = new SimpleDateFormat(DateUtil.SIMPLE_DATE_YEAR_FORMAT);
      return yearFormat.format(actualDate);
    } catch (final ParseException e) {
      Timber.e("Unable to parse and format date: %s : format: %s", date, format);
      return null;
    }
  }

  /**
   * Check if a gross_sales_date occurred in the past 30 days.
   * @return true if it occurred in the past 30 days, false if not
   */
  public static boolean withinLast30Days(String grossSaleDate, String format) {
    // Empty input throws IllegalArgumentException here, before any parsing.
    if (!isPastDate(grossSaleDate, format)) {
      return false;
    }

    final DateFormat inputFormat = new SimpleDateFormat(format);
    Date gSaleDate = null;

    try {
      gSaleDate = inputFormat.parse(grossSaleDate);
    } catch (final ParseException e) {
      Timber.e(e, "Exception thrown while parsing a retro_credit_date");
    }

    final Date now = new Date();
    boolean valid = false;

    if (gSaleDate != null) {
      final Calendar calendar = Calendar.getInstance();
      calendar.setTime(now);

      calendar.add(Calendar.DATE, -30);

      // Both bounds are strict, so a date exactly 30 days ago or exactly now is excluded.
      valid = gSaleDate.after(calendar.getTime()) && gSaleDate.before(now);
    }

    return valid;
  }

  /**
   * Get date in ISO-8601 format: 2018-05-02T08:00:00.000Z.
   * @param inputDate the date to convert
   * @param inputDateFormat the format to transform to the new ISO-8601 format
   * @return the sanitized String in ISO-8601 format
   */
  public static String getIso8601Format(String inputDate, String inputDateFormat) {
    @SuppressLint("SimpleDateFormat")
    final DateFormat inputFormat = new SimpleDateFormat(inputDateFormat);
    @SuppressLint("SimpleDateFormat")
    final DateFormat outputFormat =
        new SimpleDateFormat(ISO_8601_SIMPLIFIED_EXTENDED_FORMAT, Locale.US);
    Date date;
    String string = null;
    try {
      date = inputFormat.parse(inputDate);
      string = outputFormat.format(date);
    } catch (final ParseException e) {
      e.printStackTrace();
    }
    return string;
  }

  /**
   * Get month from date in different format.
   * @param date date to get the month
   * @param format format to convert
   * @return the month in the new format
   */
  public static String getMonthFromDate(Date date, String format) {
    final SimpleDateFormat sdf = new SimpleDateFormat(format);
    return sdf.format(date);
  }

  /*
  * Formats dates including timezone
  */
  public static String formatDate(String sourceFormat, String sourceDate, String targetFormat,
      TimeZone sourceTimeZone) {
    if ((sourceFormat == null) || (sourceDate == null) || (targetFormat == null)
        || sourceFormat.isEmpty() || sourceDate.isEmpty() || targetFormat.isEmpty()) {
      return null;
    }

    String targetDate = null;
    final SimpleDateFormat inputFormat = new SimpleDateFormat(sourceFormat);
    // The source is read in the given zone and written in the device's zone. For example, 12:00
    // UTC prints as 07:00 on a device set to UTC-5.
    inputFormat.setTimeZone(sourceTimeZone);

    try {

      final Date date = inputFormat.parse(sourceDate);

      final SimpleDateFormat outputFormat = new SimpleDateFormat(targetFormat);
      outputFormat.setTimeZone(TimeZone.getDefault());

      targetDate = outputFormat.format(date);
    } catch (final ParseException e) {
      Timber.e("Unable to parse and format date: %s from: %s to: %s", sourceDate, sourceFormat,
          targetFormat);
    }

    return targetDate;
  }

  /**
   * Determines whether the current date is within a promotion date range.
   * @param promotionStartDate the start of the promotion date range
   * @param promotionEndDate the end of the promotion date range
   * @return whether the current date is within a promotion date range
   */
  public static boolean hasActiveDateRange(@Nullable String promotionStartDate,
      @Nullable String promotionEndDate) {

    boolean hasActiveDateRange = false;

    if (!StringUtils.isEmpty(promotionStartDate) && !StringUtils.isEmpty(promotionEndDate)) {

      // Adding an extra day so that we can make the date range inclusive but also utilize
      // the isCurrentDateBetween method which is exclusive.
      final Calendar endCalendar = Calendar.getInstance();
      // The end date must be yyyy-MM-dd. If it does not parse, getTime is called on null and
      // throws NullPointerException.
      endCalendar
          .setTimeInMillis(parseDateFromString(promotionEndDate, DateUtil.SIMPLE_DATE_INVERSE_FORMAT)
              .getTime());
      // Adding a day moves the bound to midnight at the start of the following day, so the whole
      // last day is inside the range.
      endCalendar.add(Calendar.DAY_OF_MONTH, 1);

      hasActiveDateRange =
          DateUtil.isCurrentDateBetween(promotionStartDate, new SimpleDateFormat(DateUtil.SIMPLE_DATE_INVERSE_FORMAT)
                  .format(endCalendar.getTime()), SIMPLE_DATE_INVERSE_FORMAT);
    }

    return hasActiveDateRange;
  }
}
