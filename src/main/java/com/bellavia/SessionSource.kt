package com.bellavia

/**
 * What the session single (ModuleDefinition 24, registered by RepositoryModuleBody as Session2) is
 * built from: the source of the current session's id.
 */
interface SessionSource {
    val id: String
}
