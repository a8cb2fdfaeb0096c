package com.bellavia

import android.view.Menu
import android.view.Window
import androidx.appcompat.widget.DecorToolbar

/** An action bar drawn by a toolbar: the toolbar, the window's callback and the panel's menu. */
interface ToolbarMenuHost {
    val decorToolbar: DecorToolbar
    val windowCallback: Window.Callback

    fun obtainMenu(): Menu
}
