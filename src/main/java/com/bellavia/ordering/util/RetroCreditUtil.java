/*
 * Defines the string error-status constants, checked at compile time by a source-retained
 * StringDef annotation, and builds reformatted copies of RetroCreditData.
 */
package com.bellavia.ordering.util;

import androidx.annotation.StringDef;

import com.bellavia.ordering.model.retrocredit.RetroCreditData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RetroCreditUtil {

    public static class RetroCreditErrorStatus {
        @StringDef({NOT_ENROLLED, DAILY_LIMIT, MONTHLY_LIMIT, DATE_NOT_WITHIN_30_DAYS})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }

        public static final String NOT_ENROLLED = "not_enrolled";
        public static final String DAILY_LIMIT = "daily_limit";
        public static final String MONTHLY_LIMIT = "monthly_limit";
        public static final String DATE_NOT_WITHIN_30_DAYS = "date_not_within_30_days";
    }

    /**
     * Returns a new object and leaves the input untouched. Only these four fields are copied, and
     * the date is rewritten to the "MM / dd / yyyy" pattern by DateUtil.
     */
    public static RetroCreditData getFormattedRetroCreditData(RetroCreditData data) {
        RetroCreditData retroCreditData = new RetroCreditData();

        retroCreditData.restaurantId = data.restaurantId;
        retroCreditData.date = DateUtil.getIso8601Format(data.date, "MM / dd / yyyy");
        retroCreditData.receiptNumber = data.receiptNumber;
        retroCreditData.total = data.total;

        return retroCreditData;
    }

}
