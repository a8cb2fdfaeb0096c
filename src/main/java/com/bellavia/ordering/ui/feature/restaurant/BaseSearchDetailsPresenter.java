/*
 * Abstract presenter base for the search-details screens, joining BasePresenter with the
 * contract's presenter interface and adding no members.
 */
package com.bellavia.ordering.ui.feature.restaurant;

import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class BaseSearchDetailsPresenter<V extends Contract.View>
		extends BasePresenter<V>
		implements BaseSearchDetailsContract.Presenter<V> {

}
