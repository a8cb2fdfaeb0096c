package com.bellavia

/** The UI dev screen's state: the rows it lists, each a title and the action its click runs. */
data class ActionsUiState(val actions: List<ActionRow>)
