/*
 * Abstract pair of a primary communication channel and a secondary consent category.
 */
package com.bellavia;

import com.bellavia.ordering.model.user.CommunicationChannel;

public abstract class ProviderPair {
    public abstract CommunicationChannel getPrimary();

    public abstract ConsentCategory getSecondary();
}
