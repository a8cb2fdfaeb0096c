package com.bellavia;

/**
 * Abstract base of the account screen states (Loading/Loaded); it adds no members.
 */
public abstract class AccountState {
}
