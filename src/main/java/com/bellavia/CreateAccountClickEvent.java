/*
 * Describes the home screen's create-account analytics event, handing HomeButtonEvent its dotted
 * name; INSTANCE is the shared copy, though the public constructor can build others.
 */
package com.bellavia;

/**
 * The home screen's create account button was tapped (sent to Adobe only).
 */
public final class CreateAccountClickEvent extends HomeButtonEvent {

    public static final CreateAccountClickEvent INSTANCE = new CreateAccountClickEvent("HomeScreenEngagement.CreateAccountClick");

    public CreateAccountClickEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality ignores the name: any CreateAccountClickEvent equals any other, even one built
        // with another name, matching the constant hashCode.
        return this == other || other instanceof CreateAccountClickEvent;
    }

    @Override
    public final String toString() {
        return "CreateAccountClick";
    }

    @Override
    public final int hashCode() {
        return "CreateAccountClick".hashCode();
    }
}
