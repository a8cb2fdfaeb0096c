package com.bellavia

/** Built by DependencyFactory2 kind 0 (the use-case module's registration); nothing calls a member of it. */
class SimpleService
