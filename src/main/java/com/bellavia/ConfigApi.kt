package com.bellavia

/** The API client DependencyFactory2 case 3 hands to ConfigRepository2; no holder calls a member of it. */
class ConfigApi
