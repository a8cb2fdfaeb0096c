/*
 * Abstract AppUtils2 subclass; each of its subclasses supplies a StringResourceHolder through
 * getResourceHolder.
 */
package com.bellavia;

import com.bellavia.ordering.model.StringResourceHolder;

public abstract class StringResourceProvider extends AppUtils2 {

    public abstract StringResourceHolder getResourceHolder();
}
