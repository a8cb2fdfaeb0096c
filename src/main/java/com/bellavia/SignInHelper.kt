package com.bellavia

/**
 * A dependency that Koin definitions ask for and a constructor takes; no file builds one or calls a member of it.
 */
interface SignInHelper
