package com.bellavia;

/**
 * Subclasses supply a primary channel type and a secondary consent category.
 */
public abstract class ProviderPair {
    public abstract ChannelType2 getPrimary();

    public abstract ConsentCategory getSecondary();
}
