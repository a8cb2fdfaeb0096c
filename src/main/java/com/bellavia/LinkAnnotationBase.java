package com.bellavia;

/**
 * Base for tasks that expose a listener and the link styles to apply.
 */
public abstract class LinkAnnotationBase implements Task2 {
    public abstract EventListener getListener();

    public abstract LinkStyles getStyles();
}
