package com.bellavia

// Event carrying the toolbar to set up.
data class SetupToolBar(val toolBar: ComposeDialogState) : UiEvent
