package com.bellavia

/**
 * A dependency AppModule's definitions ask Koin for; no file builds one or calls a member of it.
 */
interface Cache
