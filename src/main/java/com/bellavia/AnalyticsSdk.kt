package com.bellavia

/**
 * The analytics SDK that CoreProvider is built with (LocationDefinitions 26 looks it up in Koin).
 * No file in the tree implements, registers or calls a member of it yet.
 */
interface AnalyticsSdk
