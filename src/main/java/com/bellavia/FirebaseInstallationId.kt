package com.bellavia

/**
 * Firebase installation details of the app.
 *
 * @param fid The Firebase installation ID.
 * @param authToken The auth token of the installation.
 */
data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
