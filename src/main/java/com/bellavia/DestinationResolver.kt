package com.bellavia

/**
 * What AppModule binds three resolvers under (AddressDestinationResolver, NavigationDestinationResolver,
 * MenuDestinationResolver); nothing asks it for a member.
 */
interface DestinationResolver
