package com.bellavia

/**
 * The leaderboard team a customer plays for; the statistics name it.
 */
enum class Team {
    GUAC,
    QUESO;

    companion object {
        /** The team of that name (any case), or null. */
        @JvmStatic
        fun findByName(name: String?): Team? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
