/*
 * Describes a serializable type: its name, kind, annotations, inline and nullable flags, and its
 * indexed elements. Each element has a name, annotations, a nested descriptor and an optional
 * flag. indexOfName turns an element name into an index.
 */
package com.bellavia;

import java.util.List;

public interface TypeMetadata {
    List getAnnotations();

    int getElementsCount();

    String getElementName(int index);

    List getElementAnnotations(int index);

    TypeMetadata getElementDescriptor(int index);

    int indexOfName(String name);

    ReadyToActivateNavigator getKind();

    String getSerialName();

    boolean isElementOptional(int index);

    boolean isInline();

    boolean isNullable();
}
