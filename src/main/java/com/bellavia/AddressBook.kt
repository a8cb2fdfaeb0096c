package com.bellavia

/**
 * The address book that OrderStatusViewModel (ViewModelInitializer2's case 14) and
 * OrderHistoryCardViewModel (ViewModelCreator) are given from the scope. Neither calls a member of
 * it, and no definition in the tree builds it, so it holds nothing yet.
 */
class AddressBook
