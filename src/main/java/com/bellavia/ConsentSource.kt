package com.bellavia

/** What keeps the customer's consent choices (ConsentManager). */
interface ConsentSource
