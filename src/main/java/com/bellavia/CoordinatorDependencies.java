/*
 * Plain mutable holder for eleven DependencyProvider fields and five ListenerDelegate fields.
 * Nothing here sets them, so each stays null until outside code assigns it, and readers must cope
 * with null.
 */
package com.bellavia;

public final class CoordinatorDependencies implements Placeholder2 {
    public DependencyProvider primaryProvider;
    public DependencyProvider secondaryProvider;
    public DependencyProvider tertiaryProvider;
    public DependencyProvider quaternaryProvider;
    public DependencyProvider quinaryProvider;
    public DependencyProvider senaryProvider;
    public DependencyProvider septenaryProvider;
    public DependencyProvider octonaryProvider;
    public DependencyProvider nonaryProvider;
    public DependencyProvider denaryProvider;
    public DependencyProvider undenaryProvider;
    public ListenerDelegate primaryDelegate;
    public ListenerDelegate secondaryDelegate;
    public ListenerDelegate tertiaryDelegate;
    public ListenerDelegate quaternaryDelegate;
    public ListenerDelegate quinaryDelegate;
}
