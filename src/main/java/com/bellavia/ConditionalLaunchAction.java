/*
 * Callable action that moves a pager by one page when possible. It checks the pager state and, if
 * the move is allowed, starts a ScrollPageJob in the given coroutine scope. Variants 0 and 2 go to
 * the previous page; 1 and any other value go to the next.
 */
package com.bellavia;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ConditionalLaunchAction implements Function0 {
    public final int variant;
    public final PagerState pagerState;
    public final CoroutineScope scope;

    public ConditionalLaunchAction(PagerState pagerState, CoroutineScope scope, int variant) {
        this.variant = variant;
        this.pagerState = pagerState;
        this.scope = scope;
    }

    // Launches a page scroll only when it is possible and reports whether it did
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                PagerState pagerState = this.pagerState;
                boolean c = pagerState.hasPreviousPage();
                // The launch does not wait: the returned Boolean only says whether a scroll was
                // started, not that it finished, and false means nothing was launched.
                if (c) {
                    // The job receives 0 after a previous-page check and 1 after a next-page
                    // check.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollPageJob(pagerState, null, 0));
                }
                return Boolean.valueOf(c);
            }
            case 1: {
                PagerState pagerState = this.pagerState;
                boolean d = pagerState.hasNextPage();
                if (d) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollPageJob(pagerState, null, 1));
                }
                return Boolean.valueOf(d);
            }
            case 2: {
                PagerState pagerState = this.pagerState;
                boolean c2 = pagerState.hasPreviousPage();
                if (c2) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollPageJob(pagerState, null, 0));
                }
                return Boolean.valueOf(c2);
            }
            // Every variant other than 0, 1 and 2 lands here and behaves like variant 1.
            default: {
                PagerState pagerState = this.pagerState;
                boolean d2 = pagerState.hasNextPage();
                if (d2) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollPageJob(pagerState, null, 1));
                }
                return Boolean.valueOf(d2);
            }
        }
    }
}
