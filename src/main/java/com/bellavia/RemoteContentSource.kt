package com.bellavia

/** Where the remote (Adobe) content of the app's screens comes from (ContentRepository). */
interface RemoteContentSource
