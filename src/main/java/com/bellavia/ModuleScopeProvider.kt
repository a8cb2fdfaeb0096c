package com.bellavia

/**
 * AppModule's ScopeProvider, built with no arguments. DeferredFactory's ScopeProvider(koin,
 * factory) is another class, so this one has its own name; no caller calls a member of it yet.
 */
class ModuleScopeProvider
