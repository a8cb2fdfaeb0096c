/*
 * Lists subscription statuses; getValue lower-cases each label, so SUBSCRIBEPENDING yields
 * subscribepending rather than SubscribePending.
 */
package com.bellavia.ordering.model.user;

public enum SubscriptionStatus
{
	SUBSCRIBED( "Subscribed" ),
	SUBSCRIBEPENDING( "SubscribePending" ),
	UNDELIVERABLE( "Undeliverable" ),
	ERROR( "Error" );

	private String value;

	SubscriptionStatus(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value.toLowerCase();
	}

}
