// Stand-in for the API-guard SDK's NotReadyException (com.talradex; not served by any registry
// here): thrown when APIGuard is used before initialize.
package com.talradex;

public class NotReadyException extends Exception {
    public NotReadyException() {
        super("APIGuard is not initialized");
    }
}
