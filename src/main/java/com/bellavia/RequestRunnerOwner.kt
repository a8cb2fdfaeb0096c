package com.bellavia

/**
 * AppModule's ContinuationOwner over the suspend request runner. The continuations' owner type
 * of that name is another class, so this one has its own name; no caller calls a member of it
 * yet.
 */
class RequestRunnerOwner(
    val requestRunner: SuspendRequestRunner,
)
