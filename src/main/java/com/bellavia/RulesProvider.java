/*
 * ScreenAttachment that also supplies its RulesSettings through getSettings.
 */
package com.bellavia;

public interface RulesProvider extends ScreenAttachment {
    RulesSettings getSettings();
}
