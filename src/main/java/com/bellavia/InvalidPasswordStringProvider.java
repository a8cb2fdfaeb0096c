/*
 * Singleton LocalizedStrings whose getStringResources returns one shared holder for the
 * invalid_password string resource, built once at class load.
 */
package com.bellavia;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;

public final class InvalidPasswordStringProvider extends LocalizedStrings {
    public static final InvalidPasswordStringProvider instance = new InvalidPasswordStringProvider();
    public static final StringResourceHolder invalidPasswordText = new StringResourceHolder(Integer.valueOf(R.string.invalid_password), null, null, 30);

    @Override
    public final StringResourceHolder getStringResources() {
        return invalidPasswordText;
    }
}
