package com.bellavia

import com.bellavia.ToolBar

// Event carrying the toolbar to set up.
data class SetupToolBar(val toolBar: ToolBar) : UiEvent
