package com.bellavia;

/**
 * Per-thread state that ThreadLocalHolder type 6 creates for each thread. Its callers only
 * create it; nothing in the app reads members from it yet.
 */
public final class ThreadLocalState {
}
