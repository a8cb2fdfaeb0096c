/*
 * Immutable pair of a retry flag and a Response2, with value equality over both fields.
 */
package com.bellavia;

public final class RequestOutcome {
    public final boolean shouldRetry;
    public final Response2 response;

    public RequestOutcome(boolean shouldRetry, Response2 response) {
        this.shouldRetry = shouldRetry;
        this.response = response;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof RequestOutcome)) {
            return false;
        }
        if(this.shouldRetry != ((RequestOutcome)other).shouldRetry) {
            return false;
        }
        // equals and hashCode both call methods on response directly, so response must not be
        // null.
        return this.response.equals(((RequestOutcome)other).response);
    }

    @Override
    public final int hashCode() {
        // The hash is response.hashCode() plus 31 times Boolean.hashCode(shouldRetry), which is
        // 1231 for true and 1237 for false.
        return this.response.hashCode() + (Boolean.hashCode(this.shouldRetry) * 0x1F);
    }

    @Override
    public final String toString() {
        // The printed label reads RequestResult, not the class name.
        return "RequestResult(shouldRetry=" + this.shouldRetry + ", response=" + this.response + ")";
    }
}
