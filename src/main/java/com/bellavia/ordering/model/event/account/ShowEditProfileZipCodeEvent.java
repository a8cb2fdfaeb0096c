package com.bellavia.ordering.model.event.account;

import com.bellavia.ordering.model.event.Event;

/**
 * "Set Zip Code" XML.
 */
public class ShowEditProfileZipCodeEvent implements Event {
}
