/*
 * Callback to set up a TabLayout tab for its position.
 */
package com.bellavia;

import com.google.android.material.tabs.TabLayout;

public interface TabConfigurator {
   void onConfigureTab(TabLayout.Tab tab, int position);
}
