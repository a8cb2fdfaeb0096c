package com.bellavia

/** A dependency ExpirationCalculator2 (ServiceFactory3 case 0) is built with; no holder calls a member of it. */
class CatalogSource
