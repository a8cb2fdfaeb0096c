package com.bellavia

/**
 * The PCM menu service (PcmMenuRepository's pcmMenuApi).
 * Only ServiceFactory2's definitions name it and no caller calls a member, so it declares none.
 */
interface PcmMenuApi
