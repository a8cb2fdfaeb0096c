/*
 * Subclassing ArrayList gives Gson a concrete type, so a JSON array of provider responses parses
 * without a TypeToken.
 */
package com.bellavia.ordering.network.model.payment

class GetGatewayProviderList : ArrayList<GetGatewayProviderResponse>() {
}
