package com.bellavia

/**
 * The PCM menu's source (ServiceFactory2 23), read through [pcmMenuApi].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class PcmMenuRepository(
    val pcmMenuApi: PcmMenuApi,
)
