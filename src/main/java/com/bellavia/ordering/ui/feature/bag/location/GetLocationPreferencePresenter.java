/*
 * Presenter for the location-preference dialog. It answers the guest-user question by delegating
 * to AccountRepository and has no startup work.
 */
package com.bellavia.ordering.ui.feature.bag.location;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

public class GetLocationPreferencePresenter extends BasePresenter<GetLocationPreferenceContract.View> implements GetLocationPreferenceContract.Presenter {

    private final AccountRepository accountRepository;

    public GetLocationPreferencePresenter(AccountRepository repository) {
        accountRepository = repository;
    }

    @Override
    public boolean isGuestUser() {
        return accountRepository.isGuestUser();
    }

    /**
     * Nothing is loaded here; the view asks isGuestUser when it builds its options.
     */
    @Override
    public void start() {

    }
}
