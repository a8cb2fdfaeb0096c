package com.bellavia;

/**
 * Per-thread scratch object that ThreadLocalHolder type 9 creates for each thread. Its callers
 * only create it; nothing in the app reads members from it yet.
 */
public final class ScratchObject {
}
