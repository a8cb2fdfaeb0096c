package com.bellavia

class LoadAllSectionsLambda(
    private val firstState: AnimationController,
    private val scrollFraction: Float,
    private val firstEnabled: Boolean,
    private val secondState: AnimationController,
    private val secondEnabled: Boolean,
    private val thirdState: AnimationController,
) : suspend (CoroutineScope2) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope2) {
        // All three animations start together in the given scope rather than one after another.
        val jobs = CollectionUtils.listOfArray(
            arrayOf(
                CoroutineLaunchers.launch(
                    coroutineScope,
                    null,
                    null,
                    FloatAnimationLambda(firstState, scrollFraction, null, 1),
                    3
                ),

                CoroutineLaunchers.launch(
                    coroutineScope,
                    null,
                    null,
                    BooleanAnimationLambda(firstEnabled, secondState, null, 1),
                    3
                ),

                CoroutineLaunchers.launch(
                    coroutineScope,
                    null,
                    null,
                    BooleanAnimationLambda(secondEnabled, thirdState, null, 2),
                    3
                )
            )
        )

        // wait for all three jobs
        JobUtils.awaitAll(jobs)
    }
}
