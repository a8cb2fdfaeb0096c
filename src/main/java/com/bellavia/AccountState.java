package com.bellavia;

/**
 * Abstract base that adds no members to UiState2.
 */
public abstract class AccountState implements UiState2 {
}
