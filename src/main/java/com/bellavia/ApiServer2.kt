package com.bellavia

/** The API server CheckoutViewModel5 is built with (DependencyFactory2 case 24); no holder calls a member of it. */
class ApiServer2
