package com.bellavia;

import java.util.List;

/**
 * Describes a serializable type and its elements by index, from 0 up to getElementsCount.
 */
public interface TypeMetadata {
    List getAnnotations();

    int getElementsCount();

    String getElementName(int i);

    List getElementAnnotations(int i);

    TypeMetadata getElementDescriptor(int i);

    int indexOfName(String str);

    ReadyToActivateNavigator getKind();

    String getSerialName();

    boolean isElementOptional(int i);

    boolean isInline();

    boolean isNullable();
}
