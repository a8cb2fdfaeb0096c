package com.bellavia

import android.content.Context

/**
 * The Harness flag client's setup (ServiceKoinDefinitions mode 2): the app context, the
 * environment's SDK key as the app config gives it, and the keys of the flags whose source is
 * HARNESS.
 */
class HarnessConfig(val context: Context, val apiKey: String, val flagKeys: List<String>)
