package com.bellavia

/**
 * The Configuration AppModule's MenuViewModel definition asks Koin for; no file builds one or
 * calls a member of it.
 */
interface MenuConfiguration
