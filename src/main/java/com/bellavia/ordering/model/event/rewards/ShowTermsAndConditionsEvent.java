/*
 * Event carrying one public String, termsAndConditionsText. RewardsBus.termsAndConditionsClicked
 * fills it with the caller's text.
 */
package com.bellavia.ordering.model.event.rewards;

import com.bellavia.ordering.model.event.Event;

public class ShowTermsAndConditionsEvent implements Event {

    public String termsAndConditionsText;

    public ShowTermsAndConditionsEvent(String termsAndConditionsText) {
        this.termsAndConditionsText = termsAndConditionsText;
    }
}
