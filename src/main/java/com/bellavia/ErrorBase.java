package com.bellavia;

/**
 * Base of the sign-up error values (PhoneAlreadyInUseError is one); the subtypes carry their own equality.
 */
public abstract class ErrorBase {
}
