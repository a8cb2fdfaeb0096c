/*
 * Base for the wizard's input step fragments. Each step implements setRetroCreditData, which takes
 * a flag to force error display, and initData, and can close the keyboard through hideSoftInput.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.util.UIUtil;

public abstract class RetroCreditDataBaseFragment<P extends Contract.Presenter> extends BaseFragment<P> implements
                                                                                                 Contract.View {

    protected abstract boolean setRetroCreditData(boolean forceDisplayErrors);

    protected abstract void initData();

    void hideSoftInput() {
        // getView is null before the view is created and after it is destroyed, so the call does
        // nothing then.
        if(getView() != null) {
            UIUtil.closeKeyboard(getActivity(), getView().getWindowToken());
        }
    }

}
