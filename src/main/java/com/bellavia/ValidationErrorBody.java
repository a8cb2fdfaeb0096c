package com.bellavia;

/**
 * Error cause holding a response body and an integer code, compared by value over both fields.
 */
public final class ValidationErrorBody extends ErrorCause {
    public final String body;
    public final int code;

    public ValidationErrorBody(String body, int code) {
        this.body = body;
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return (other instanceof ValidationErrorBody) && this.body.equals(((ValidationErrorBody) other).body) && this.code == ((ValidationErrorBody) other).code;
    }

    @Override
    public final int hashCode() {
        // The body's hash times 31 is combined with the code through HashUtils.combine, so equal
        // body and code give equal hashes.
        int result = this.body.hashCode() * 31;
        return HashUtils.combine(this.code, result, 31);
    }

    @Override
    public final String toString() {
        // The error part always prints as null.
        return "ValidationError(body=" + this.body + ", code=" + this.code + ", error=" + ((Object) null) + ")";
    }
}
