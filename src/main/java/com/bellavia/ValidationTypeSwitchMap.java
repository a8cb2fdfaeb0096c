/*
 * Two switch tables built once in the static initializer. The first maps the OrderStep constants
 * DATE, CHECK and TOTAL to 1, 2 and 3. The second maps five ErrorCode constants, from
 * RETRO_CREDIT_LIMIT_WITHIN_1_WEEK through DUPLICATE_REQUEST, to 1 through 5. Any constant not
 * listed keeps the value 0, and each entry is guarded by NoSuchFieldError so a missing constant
 * cannot stop class loading.
 */
package com.bellavia;

public abstract class ValidationTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ReceiptField;
    public static final int[] $SwitchMap$com$chipotle$RetroCreditError;

    static {
        // The array length follows the enum's size at run time, so every ordinal has a slot.
        int[] fieldMap = new int[OrderStep.values().length];
        try {
            fieldMap[OrderStep.DATE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            fieldMap[OrderStep.CHECK.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            fieldMap[OrderStep.TOTAL.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$chipotle$ReceiptField = fieldMap;
        // Built the same way as the first table, but sized to ErrorCode.
        int[] errorMap = new int[ErrorCode.values().length];
        try {
            errorMap[ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_1_WEEK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            errorMap[ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_30_DAYS.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            errorMap[ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            errorMap[ErrorCode.RETRO_CREDIT_DATE_BEFORE_ENROLLMENT.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            errorMap[ErrorCode.DUPLICATE_REQUEST.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$chipotle$RetroCreditError = errorMap;
    }
}
