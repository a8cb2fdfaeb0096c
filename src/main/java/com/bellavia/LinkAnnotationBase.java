/*
 * Abstract base for link annotations that supplies the listener called on interaction and the
 * styles applied to the link.
 */
package com.bellavia;

import androidx.compose.ui.text.LinkInteractionListener;
import androidx.compose.ui.text.TextLinkStyles;

public abstract class LinkAnnotationBase implements Task2 {
    public abstract LinkInteractionListener getListener();

    public abstract TextLinkStyles getStyles();
}
