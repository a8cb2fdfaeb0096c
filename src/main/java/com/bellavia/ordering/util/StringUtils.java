package com.bellavia.ordering.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.Patterns;

import androidx.core.content.ContextCompat;

import com.bellavia.ordering.model.restaurant.Address;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.view.SpanNoUnderline;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * String helpers for validation, Base64 and hex encoding, address formatting and text spans. Every
 * method is static and keeps no state.
 */
public class StringUtils {

    public static final String TAG = StringUtils.class.getSimpleName();
    public static final String PERIOD = ". ";
    public static final String COMMA = ", ";
    /**
     * EMPTY_STRING holds a single space, not "". BLANK_STRING is the zero-length value, and
     * capFirstWordCharacter splits on EMPTY_STRING.
     */
    public static final String EMPTY_STRING = " ";
    public static final String BLANK_STRING = "";
    public static final String HYPHEN = "-";
    public static final String UNDERSCORE = "_";
    public static final String DEFAULT_BIRTH_YEAR = "1970";
    public static final int REQUIRED_ZIP_LENGTH = 5;
    public static final int REQUIRED_STATE_LENGTH = 2;
    public static final int REQUIRED_RECEIPT_LENGTH = 5;
    public static final int MAX_PHONE_LENGTH = 14;
    public static final String DATE_CHAR_SET = "#*-().+;N, ";
    public static final String PHONE_CHAR_SET = "#*-()/.+;N, ";
    /**
     * This pattern accepts digits with at most one comma followed by zero to two digits. For
     * example "12,5" matches, while "12.50" and "1,234" do not.
     */
    public static final String TIP_CHAR_SET = "^[0-9]*([,]{1}[0-9]{0,2}){0,1}$";
    public static final String NEW_LINE = "\n";
    public static final int GIFT_CARD_LENGTH = 16;


    /**
     * This is one shared zero-length array returned by split() for "". Callers must not rely on
     * getting a fresh array.
     */
    private static String[] EMPTY_STRING_ARRAY = new String[0];
    /**
     * The local part allows 1 to 256 characters and the domain label 1 to 64. It needs at least
     * one dot-suffix of 2 to 26 characters whose first character is alphanumeric.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9\\-]{1,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25})+"
    );

    public static final Pattern NUMBER_PATTERN = Pattern.compile("[0-9]+");


    /**
    * Returns true if the string is null or 0-length.
    *
    * @param str the string to be examined
    * @return true if str is null or zero length
    */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String encode(byte[] src) {
        // NO_WRAP keeps the output on one line. decode() reads with DEFAULT, which also accepts
        // wrapped input.
        return src == null ? null : Base64.encodeToString(src, Base64.NO_WRAP);
    }

    public static byte[] decode(String src) {
        return src == null ? null : Base64.decode(src, Base64.DEFAULT);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte aByte : bytes) {
            // "%02x" pads each byte to two lowercase hex digits, so {0x0A, -1} becomes "0aff".
            result.append(String.format("%02x", aByte));
        }
        return result.toString();
    }

    public static boolean isValidEmail(CharSequence email) {
        // Calling email.toString() throws on a null email before isEmpty can check it.
        return !isEmpty(email.toString()) && EMAIL_PATTERN.matcher(email).matches();
    }

    public static boolean isValidName(String name) {
        return !isEmpty(name) && name.matches("[A-Za-z '-]+");
    }

    public static boolean isValidZip(String zipcode) {
        return !isEmpty(zipcode) && NUMBER_PATTERN.matcher(zipcode).matches() && zipcode.length() == REQUIRED_ZIP_LENGTH;
    }

    public static boolean isValidState(String state) {
        // Only two ASCII letters pass, such as "NY".
        return isValidName(state) && state.length() == REQUIRED_STATE_LENGTH
            && state.matches("[A-Za-z]+");
    }

    public static boolean isValidMobileNo(String input) {
        // The digits are stripped first so that AddressUtil formats them the same way whatever
        // punctuation the user typed. Only the formatted result is checked for length and the
        // PHONE pattern.
        String formattedMobileNumber = AddressUtil.getFormattedPhoneNumber(stripPhoneNumber(input));
        return formattedMobileNumber.length() >= MAX_PHONE_LENGTH && Patterns.PHONE.matcher(formattedMobileNumber).matches();
    }

    /**
     * This function removes any characters including special that are not numbers from a string
     *
     * @param phoneNumber string to format
     * @return the phone number string with the special characters removed
     */
    public static String stripPhoneNumber(String phoneNumber) {
        // Check for valid input other than null
        if (phoneNumber == null) {
            return null;
        } else {
            // Remove all non digit characters
            return phoneNumber.replaceAll("[^0-9]", "");
        }
    }

    /**
    * Returns a new string with the first character capitalized, but leaves all remaining
    * characters of original string unchanged.
    *
    * @param str String to have first character capitalized
    * @return String with first character capitalized (if str was not empty/null)
    */
    public static String capFirstCharacter(String str) {
        if (isEmpty(str)) {
            return str;
        }

        // toUpperCase() here uses the default locale, unlike the Locale.US lowercasing in
        // getCharacterStyleSpannableStringBuilder.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Returns a new string with the first character of each word capitalized.
     *
     * @param str String to have first character capitalized
     * @return String words with first character capitalized
     */
    public static String capFirstWordCharacter(String str) {
        if (isEmpty(str)) {
            return str;
        }

        StringBuilder builder = new StringBuilder();
        // The split is on single spaces. Two spaces in a row give an empty token, which is skipped.
        String[] tempWords = str.split(EMPTY_STRING);
        for (String tempWord : tempWords) {
            if (tempWord.isEmpty()) {
                continue;
            }
            builder.append(Character.toUpperCase(tempWord.charAt(0)));
            builder.append(tempWord.substring(1));
            builder.append(EMPTY_STRING);
        }

        // trim() drops the trailing space added after the last word.
        return builder.toString().trim();
    }

    public static String getCityStateZip(Restaurant restaurant){

        // Only the first address is used. Null, empty, or a null first entry all return "".
        if(restaurant.addresses == null || restaurant.addresses.isEmpty()
            || restaurant.addresses.get(0) == null){
            return BLANK_STRING;

        }
        Address address = restaurant.addresses.get(0);

        String fullAddress = null;

        // The first two checks repeat the guard above and always pass here. City, state and postal
        // code must all be non-empty or the result is "".
        if (restaurant.addresses.isEmpty() || restaurant.addresses.get(0) == null
            ||isEmpty(address != null ? address.locality : null)
            || isEmpty(address.administrativeArea)
            || isEmpty(address.postalCode)) {
            // Can't create a valid address string with the data we have.
            Timber.e("getCityStateZip encountered an error with address data");
            return BLANK_STRING;
        }

        fullAddress = address.locality + COMMA;
        fullAddress += address.administrativeArea + " ";
        // A ZIP+4 code keeps only its first part, so "12345-6789" gives "City, ST 12345".
        if(address.postalCode.contains("-")) {
            String[] postalCodes = address.postalCode.split("-");
            fullAddress += postalCodes[0];
        } else {
            fullAddress += address.postalCode;
        }

        return fullAddress;
    }

    public static Comparator<String> getVersionNumberComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(String versionNumber1, String versionNumber2) {
                String[] pieces1 = versionNumber1.split("\\.");
                String[] pieces2 = versionNumber2.split("\\.");
                // If one version has exactly one fewer piece, a trailing "0" is added to it, so
                // "1.2" compares equal to "1.2.0". A gap of two or more pieces is not padded.
                if ((pieces2.length-1) == pieces1.length) {
                    pieces1 = Arrays.copyOf(pieces1, pieces2.length);
                    pieces1[pieces1.length - 1] = "0";
                } else if ((pieces1.length-1) == pieces2.length) {
                    //add zero at the end
                    pieces2 = Arrays.copyOf(pieces2, pieces1.length);
                    pieces2[pieces2.length - 1] = "0";
                }
                int i=0;
                // This skips the leading pieces that are equal as text. The first differing piece
                // is then compared as a number, so "1.10" sorts after "1.9".
                while (i < pieces1.length && i < pieces2.length && pieces1[i].equals(pieces2[i])) {
                    i++;
                }
                if (i < pieces1.length && i < pieces2.length) {
                    // A piece that is not numeric throws NumberFormatException.
                    return Integer.signum(Integer.valueOf(pieces1[i]).compareTo(Integer.valueOf(pieces2[i])));
                } else {
                    // All shared pieces are equal, so the version with more pieces sorts later.
                    return Integer.signum(pieces1.length - pieces2.length);
                }
            }
        };
    }

    public static boolean isValidTip(String tip){
        // "$ Custom" and a bare "$" are placeholder labels, not amounts, and are rejected
        // regardless of case.
        if (tip != null && !tip.isEmpty() && !tip.equalsIgnoreCase("$ Custom")
            && !tip.equalsIgnoreCase("$")){
            return true;
        } else {
            return false;
        }
    }

    public static String stripSpecialCharacters(String code, String input) {
        // Every character that is not an ASCII letter or digit is replaced with the given input.
        // Passing "" removes them.
        return code.replaceAll("[^a-zA-Z0-9]", input);
    }

    public static String inputStreamToString(InputStream inputStream){
        try{
            // The stream is read until its end. It is decoded with the platform default charset.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int count;
            while ((count = inputStream.read(bytes, 0, bytes.length)) != -1) {
                output.write(bytes, 0, count);
            }
            return new String(output.toByteArray());
        } catch (IOException e){
            return null;
        }
    }

    /**
     * Uses custom uiText style span to highlight search text in search result list
     */
    @SuppressWarnings("ConstantConditions")
    public static SpannableStringBuilder getCharacterStyleSpannableStringBuilder
    (final Typeface uiTextTypeface, final String uiText, final String inputText) {

        if (uiTextTypeface == null || isEmpty(uiText)
            || isEmpty(inputText)) {
            return null;
        }

        SpannableStringBuilder textSpannable = new SpannableStringBuilder();

        // isEmpty already returned for "", so only the whitespace-only check can still fail here.
        if (inputText.length() > 0 && !inputText.trim().equals("")) {
            String uiTextLowercase = uiText.toLowerCase(Locale.US);
            String inputTextLowercase = inputText.toLowerCase(Locale.US);
            // Only the first occurrence is styled. Both strings are lowercased with Locale.US so
            // the match ignores case and does not depend on the device locale.
            int startPos = uiTextLowercase.indexOf(inputTextLowercase);
            int endPos = startPos + inputTextLowercase.length();
            // Check the indexes in case of a match error
            if (startPos >= 0 && endPos >= 0) {
                textSpannable.append(uiText);
                // The typeface is wrapped in a CustomTypefaceSpan so the styling renders.
                textSpannable.setSpan(new UIUtil.CustomTypefaceSpan(uiTextTypeface), startPos, endPos, 0);
            } else {
                textSpannable.append(uiText);
            }

        } else {
            textSpannable.append(uiText);
        }

        return textSpannable;
    }

    public static String[] split(String string, String regex) {
        // String.split on "" returns an array with one empty element. This returns zero elements
        // instead.
        return string.length() == 0 ? EMPTY_STRING_ARRAY : string.split(regex);
    }

    public static String stripGiftCardNumber(String code) {
        // Check for valid input other than null
        if (code == null) {
            return null;
        } else {
            // Remove all non digit characters
            return code.replaceAll("[^0-9]", "");
        }
    }

    public static String getHexColorStringFromResource(Context context, int colorResId) {
        // The mask drops the alpha byte, so the result is always "#rrggbb" with six hex digits.
        return String.format("#%06x", ContextCompat.getColor(context, colorResId) & 0xFFFFFF);
    }

    // It allows to remove the underline from links in a clickable text
    public static void stripUnderlines(Spannable spannable) {
        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (urlSpans != null) {
            for (URLSpan urlSpan : urlSpans) {
                if (urlSpan != null) {
                    // Start and end are read before removeSpan, because they return -1 once the
                    // span is removed.
                    int start = spannable.getSpanStart(urlSpan);
                    int end = spannable.getSpanEnd(urlSpan);

                    spannable.removeSpan(urlSpan);

                    SpanNoUnderline spanNoUnderline =
                        new SpanNoUnderline(urlSpan.getURL());
                    spannable.setSpan(spanNoUnderline, start, end, 0);
                }
            }
        }
    }
    
    public static String stripLeadingZeros(String valueToStrip){
        String result = valueToStrip;
        if(!StringUtils.isEmpty(result)){
            // The lookahead keeps a final zero, so "000" becomes "0" and "007" becomes "7".
            String regex = "^0+(?!$)";
            result = result.replaceFirst(regex, StringUtils.BLANK_STRING);
        }
        return result;
    }

    public static boolean compare(String str1, String str2){
        // null and "" count as equal. The null-check order keeps equals() from being called on a
        // null receiver.
        return (str1 == str2
            || (str1 != null && str1.equals(str2))
            || (str1 == null && str2.equals(""))
            || (str2 == null && str1.equals("")));
    }

    public static String getEncodedString(String encodeThis) {
        return Base64.encodeToString(encodeThis.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
    
    public static String appendStringsWithUnderscore(String str1, String str2){
        // Only str2 has its spaces replaced. For example ("a b", "c d") gives "a b_c_d". Either
        // argument being null throws.
        str1 = str1.concat(UNDERSCORE);
        str2 = str2.replace(" ", UNDERSCORE);
        str1 = str1.concat(str2);
        return str1;
    }

    public static String nullToEmptyString(String value) {
        return (value == null)? BLANK_STRING : value;
    }


}
