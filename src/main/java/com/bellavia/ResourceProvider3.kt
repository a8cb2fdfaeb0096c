package com.bellavia

/**
 * A dependency that StateHolderScope and other holders take (Koin definitions ask for it); no file
 * on the home path calls a member of it.
 */
interface ResourceProvider3
