/*
 * Empty View and Presenter interfaces that tie the search-details screens to the shared base
 * contract.
 */
package com.bellavia.ordering.ui.feature.restaurant;

import com.bellavia.ordering.ui.feature.base.Contract;

public class BaseSearchDetailsContract {

	public interface View extends Contract.View {

	}

	public interface Presenter<V extends Contract.View> extends Contract.Presenter<V> {

	}
}
