package com.bellavia

/** A dependency AppVersionUseCase (ServiceFactory3 case 24) is built with; no holder calls a member of it. */
class LogHelper
