package com.bellavia;

/**
 * Base of the toolbar item values (TitleItem is one); the subtypes carry their own equality.
 */
public abstract class ToolbarItem {
}
