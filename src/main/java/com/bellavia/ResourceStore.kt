package com.bellavia

/**
 * The resource store that ViewModelFactory5's case 24 hands to ProfileViewModel3, which calls no
 * member of it; no definition builds it. CloseableContinuation's owner (execute) is another role
 * under this name.
 */
class ResourceStore
