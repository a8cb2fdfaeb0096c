/*
 * Card helpers for extracting the last four characters, checking an MM/YY expiry against today,
 * running the Luhn checksum, stripping non-digits, masking all but the last four characters and
 * spacing numbers into groups of four. CardType maps a provider name to a card kind by
 * case-insensitive alias. The formatting helpers return input unchanged when StringUtils.isEmpty
 * accepts it, so they never add spaces or bullets to it.
 */
package com.bellavia.ordering.util;

import java.util.Calendar;

public class CreditCardUtil {

    public static final String PAYMENT_PROVIDER_ID = "PYEZ";
    public static final double INVALID_GIFT_CARD_BALANCE = -1;
    public static final String EXPIRY_DATE_SEPARATOR = "/";

    /**
     * Matches four characters not at the end of the string; with the replacement each such group
     * gets a trailing space, so 1234567890 becomes 1234 5678 90 and no space follows the last
     * group.
     */
    public static final String CARD_SPACE_FORMAT_REGEX = "....(?!$)";
    public static final String CARD_SPACE_FORMAT_REPLACEMENT = "$0 ";
    public static final char SPACE_SEPARATOR = ' ';
    private static final String MASKING_CHAR = "\u2022";
    private static final int MIN_CHARS_VISIBLE_FOR_CARD = 4;

    /**
     * Strings shorter than four are returned whole; 12345 gives 2345.
     */
    public static String getLastFourDigits(String cardNumber) {
        if (cardNumber.length() < MIN_CHARS_VISIBLE_FOR_CARD) {
            return cardNumber;
        }

        return cardNumber.substring(cardNumber.length() - MIN_CHARS_VISIBLE_FOR_CARD);
    }

    /**
     * Check card validity in terms of month and year
     *
     * @param date expiry date of card in form specified by EXPIRY_DATE_SEPARATOR, eg. 01/18
     * @return true if card expiry date has not been reached, false otherwise
     */
    public static boolean isDateValid(String date) {
        boolean valid = false;
        String[] parts = date.split(EXPIRY_DATE_SEPARATOR);
        if (parts.length != 2) {
            return false;
        }
        int month;
        int year;
        try {
            month = Integer.parseInt(parts[0]);
            year = Integer.parseInt(parts[1]);

        } catch (NumberFormatException e) {
            return valid;
        }

        if (month < 1 || 12 < month) {
            return valid;
        }

        // Case: month of expiration is at least current month, so card should be valid
        Calendar cal = Calendar.getInstance();
        // YEAR % 100 matches the two-digit card year, and Calendar.MONTH is zero-based, hence the
        // + 1.
        int currentYear = cal.get(Calendar.YEAR) % 100;
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        // With current year Y and month M, any later year passes, and year Y passes from month M
        // onward, so a card stays valid through its expiry month.
        if (year >= currentYear && (year != currentYear || month >= currentMonth)) {
            valid = true;
        }

        return valid;
    }

    /**
     * Luhn check on the digits left after cleanCardNumber; an input with no digits fails. For 59:
     * 9 stays 9 and 5 doubles to 10, then becomes 1, so the sum of 10 passes.
     */
    public static boolean isCardValid(String numStr) {
        boolean valid = true;
        numStr = cleanCardNumber(numStr);

        int length = numStr.length();
        if (length == 0) {
            return false;
        }

        int[] digits = new int[length];
        for (int i = 0; i < length; i++) {
            digits[i] = Character.getNumericValue(numStr.charAt(i));
        }
        int sum = 0;
        boolean odd = false;
        // odd starts false, so the rightmost digit is not doubled; subtracting 9 from a doubled
        // value above 9 equals adding its two digits, as 7 * 2 = 14 gives 5.
        for (int i = length - 1; i >= 0; i--) {
            int checkNum = digits[i];
            if (odd) {
                checkNum *= 2;
                if (checkNum > 9) {
                    checkNum -= 9;
                }
            }

            sum += checkNum;
            odd = !odd;
        }

        if (sum % 10 != 0) {
            valid = false;
        }

        return valid;
    }

    //Removes all non-number characters from card number
    public static String cleanCardNumber(String numStr) {
        // Keeps only ASCII 0 to 9, so 4111-1111 1111 becomes 411111111111.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numStr.length(); i++) {
            char currChar = numStr.charAt(i);
            if (currChar >= '0' && currChar <= '9') {
                sb.append(currChar);
            }
        }
        return sb.toString();
    }

    public static String getFormattedGiftCardNumber(long giftCardNumber) {
        // String.valueOf drops any leading zeros before spacing is applied.
        return getFormattedGiftCardNumber(String.valueOf(giftCardNumber));
    }

    public static String getFormattedGiftCardNumber(String giftCardNumber) {
        return !StringUtils.isEmpty(giftCardNumber) ? getCardNumberWithSpacing(giftCardNumber) :
                giftCardNumber;
    }

    public static String getFormattedCreditCardNumber(String creditCardNumber) {
        // A sixteen-character number becomes twelve bullets plus the last four, then is spaced
        // into four groups of four.
        return !StringUtils.isEmpty(creditCardNumber) ?
                getCardNumberWithSpacing(getMaskedCardNumber(creditCardNumber)) : creditCardNumber;
    }

    private static String getMaskedCardNumber(String creditNumberCard) {
        String maskedCardNumber = creditNumberCard;
        // Strings of four characters or fewer are returned unmasked.
        if (creditNumberCard.length() > MIN_CHARS_VISIBLE_FOR_CARD) {

            String maskedPart = creditNumberCard.substring(0,
                    creditNumberCard.length() - MIN_CHARS_VISIBLE_FOR_CARD)
                    .replaceAll(".", MASKING_CHAR);
            String visiblePart = creditNumberCard.substring(
                    creditNumberCard.length() - MIN_CHARS_VISIBLE_FOR_CARD);
            maskedCardNumber = maskedPart + visiblePart;
        }
        return maskedCardNumber;
    }

    public static String getNumberWithSpacing(String cardNumber) {
        // Spaces are added only when the length is a multiple of four; 123456 is returned as is.
        return !StringUtils.isEmpty(cardNumber) && (cardNumber.length() % 4 == 0) ?
                getCardNumberWithSpacing(cardNumber) : cardNumber;
    }

    private static String getCardNumberWithSpacing(String cardNumber) {
        return !StringUtils.isEmpty(cardNumber) ? cardNumber.replaceAll(CARD_SPACE_FORMAT_REGEX,
                CARD_SPACE_FORMAT_REPLACEMENT) : cardNumber;
    }

    public enum CardType {
        VISA(new String[]{"Visa"}),
        MASTER_CARD(new String[]{"Mastercard"}),
        AMEX(new String[]{"American Express", "american-express"}),
        DISCOVER(new String[]{"Discover"}),
        GIFT_CARD(new String[]{"Valuelink"}),
        UNKNOWN(new String[]{"Unknown"});

        public String[] aliases;

        CardType(String[] aliases) {
            this.aliases = aliases;
        }

        /**
         * Scans the constants in declaration order and returns the first alias match; null or an
         * unmatched name gives UNKNOWN, since equalsIgnoreCase returns false for null.
         */
        public static CardType getCardType(String cardType) {
            for (CardType card : CardType.values()) {
                for (String alias : card.aliases) {
                    if (alias.equalsIgnoreCase(cardType)) {
                        return card;
                    }
                }
            }

            return CardType.UNKNOWN;
        }
    }
}
