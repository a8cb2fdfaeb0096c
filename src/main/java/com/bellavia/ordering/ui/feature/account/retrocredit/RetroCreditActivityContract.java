/*
 * Declares the presenter and view interfaces of the request flow. The view reports fragment tags
 * and data keys to the presenter. The presenter keeps the RetroCreditData, picks the next fragment
 * and pushes it through View.navigateNext, controls the loading indicator, and says when the
 * footer shows.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.model.retrocredit.RetroCreditData;
import com.bellavia.ordering.ui.feature.base.Contract;

public class RetroCreditActivityContract {

    public interface Presenter extends Contract.Presenter<View> {

        boolean getFooterVisibility(String currentFragmentTag);

        /**
         * RetroCreditActivity passes the back-stack top tag, which is null on the first screen.
         */
        void navigateNext(String currentFragmentTag);

        void setRetroCreditDataValue(Integer key, Object data);

        Object getRetroCreditDataValue(Integer key);

        RetroCreditData getRetroCreditData();

        void setRetroCreditData(RetroCreditData retroCreditData);

        boolean hasEnteredInfo();

        void submitRetroCredit();

    }

    public interface View extends Contract.View {

        void showLoadingIndicator(boolean isVisible);

        void navigateNext(Fragment fragment, String tag);

        void updateFooter(String currentFragmentTag);

        Object getRetroCreditDataValue(Integer key);
    }
}
