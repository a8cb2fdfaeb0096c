/*
 * Single engagement event, shared as signIn, whose equality, hash and text ignore the name. Any
 * two instances are equal, share a hash and print "SignIn", though the base class gets
 * "AccountScreenEngagement.SignIn".
 */
package com.bellavia;

public final class SignInScreenEngagement extends AdobeBase {
    public static final SignInScreenEngagement signIn =
            new SignInScreenEngagement("AccountScreenEngagement.SignIn");

    public SignInScreenEngagement(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof SignInScreenEngagement;
    }

    @Override
    public final int hashCode() {
        return -122787337;
    }

    @Override
    public final String toString() {
        return "SignIn";
    }
}
