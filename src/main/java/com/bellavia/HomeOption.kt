package com.bellavia

/**
 * An option the home screen lists (HomeState.options). No caller reads a member of it yet.
 */
interface HomeOption
