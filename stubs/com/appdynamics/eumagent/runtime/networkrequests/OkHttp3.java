// Stand-in for the AppDynamics Android agent's OkHttp3 hooks (not served by any registry here):
// the build-time instrumentation calls Request.Builder.build.Enter before each request is built;
// this counts the requests built, in memory, and touches nothing else.
package com.appdynamics.eumagent.runtime.networkrequests;

import java.util.concurrent.atomic.AtomicLong;

public final class OkHttp3 {
    private OkHttp3() {
    }

    public static final class Request {
        private Request() {
        }

        public static final class Builder {
            private Builder() {
            }

            public static final class build {
                private static final AtomicLong entered = new AtomicLong();

                private build() {
                }

                public static void Enter(Object requestBuilder) {
                    entered.incrementAndGet();
                }

                /** How many requests have been built so far. */
                public static long count() {
                    return entered.get();
                }
            }
        }
    }
}
