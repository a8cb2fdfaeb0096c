/*
 * Answers the delivery list screen's questions from AccountRepository: whether the user is a
 * guest, which address is selected and whether another address may be added. start does nothing,
 * so this presenter loads no data on its own.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.CollectionUtils;

import java.util.List;

public class DeliveryListPresenter extends BasePresenter<DeliveryListContract.View> implements DeliveryListContract.Presenter {
    private static final int MAX_DELIVERY_ADDRESS = 5;
    private AccountRepository accountRepository;

    public DeliveryListPresenter(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    public boolean isGuestUser() {
        return this.accountRepository.isGuestUser();
    }

    public String getCurrentDeliveryAddressId() {
        return this.accountRepository.getSelectedDeliveryAddressId();
    }

    /**
     * Temporary addresses are filtered out before counting. For example, four saved and two
     * temporary addresses count as 4, which is under five, so the method returns true; five saved
     * addresses return false.
     */
    public boolean canAddDeliveryAddress(List<DeliveryAddress> deliveryAddresses) {
        return CollectionUtils.length(CollectionUtils.filter(deliveryAddresses, e -> {
            return !AddressUtil.isTemporaryDeliveryAddress(e);
        })) < 5;
    }

    public void start() {
    }
}
