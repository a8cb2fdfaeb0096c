/*
 * Lists the subscription contexts, with getValue returning each label in lower case, so
 * MARKETING_LOYALTY gives marketing,loyalty.
 */
package com.bellavia.ordering.model.user;

public enum SubscriptionContext
{
	MARKETING( "marketing" ),
	MARKETING_LOYALTY( "marketing,loyalty" ),
	LOYALTY( "loyalty" );

	private String value;

	SubscriptionContext(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value.toLowerCase();
	}
}
