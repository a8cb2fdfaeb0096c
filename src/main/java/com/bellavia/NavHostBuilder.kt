/*
 * Registers screens on a navigation graph builder, with variant choosing which set. Variant 0 adds
 * two class-keyed destinations, one drawn by ScreenContent around the navigator. Any other variant
 * adds seven string routes, each with a string toolbarType path argument and drawn by a
 * ScreenContent holding the navigator and its own code; the textStyles route also takes a required
 * path parameter and an optional query parameter.
 */
package com.bellavia

import androidx.compose.runtime.internal.composableLambdaInstance

class NavHostBuilder(
    val navigator: ScreenNavigator,
    val variant: Int
) : Function1<GraphBuilder, Unit> {

    override fun invoke(builder: GraphBuilder) {
        // Read once so every ScreenContent built below shares the same navigator.
        val navigator = this.navigator
        when (variant) {
            0 -> {
                // Variant 0 keys its two destinations by class rather than by route string and
                // passes no arguments; the secondary one uses a prebuilt static screen.
                val mainScreen = composableLambdaInstance(53604712, true, ScreenContent(navigator, 0))
                NavGraphs.composableFor(builder, MainDestination::class, emptyList(), mainScreen)
                NavGraphs.composableFor(builder, SecondaryDestination::class, emptyList(), StaticScreens.secondaryScreen)
            }
            else -> {
                // Each route builds its own argument; setting the string type makes the
                // toolbarType segment arrive as a string.
                val homeArg = ArgumentBuilder().builder
                val stringType = ArgumentTypes.stringType
                homeArg.type = stringType
                // The argument name must match the {toolbarType} placeholder in the pattern, or
                // the value is not bound; ScreenContent gets a different code per route, and the
                // codes do not follow route order (home 2, toolbar 5).
                NavGraphs.composableRoute(
                    builder, "home/{toolbarType}",
                    Helpers.listOfOne(NamedArgument("toolbarType", homeArg.build())),
                    composableLambdaInstance(-2115892295, true, ScreenContent(navigator, 2))
                )
                val toolbarArg = ArgumentBuilder().builder
                toolbarArg.type = stringType
                NavGraphs.composableRoute(
                    builder, "toolbar/{toolbarType}",
                    Helpers.listOfOne(NamedArgument("toolbarType", toolbarArg.build())),
                    composableLambdaInstance(-2055769491, true, ScreenContent(navigator, 5))
                )
                val componentsArg = ArgumentBuilder().builder
                componentsArg.type = stringType
                NavGraphs.composableRoute(
                    builder, "components/{toolbarType}",
                    Helpers.listOfOne(NamedArgument("toolbarType", componentsArg.build())),
                    composableLambdaInstance(1677720496, true, ScreenContent(navigator, 4))
                )
                val healthArg = ArgumentBuilder().builder
                healthArg.type = stringType
                NavGraphs.composableRoute(
                    builder, "health/{toolbarType}",
                    Helpers.listOfOne(NamedArgument("toolbarType", healthArg.build())),
                    composableLambdaInstance(-65563530, true, ScreenContent(navigator, 6))
                )
                val textStylesToolbarArg = ArgumentBuilder().builder
                textStylesToolbarArg.type = stringType
                val first = NamedArgument("toolbarType", textStylesToolbarArg.build())
                val requiredArg = ArgumentBuilder().builder
                requiredArg.type = stringType
                val second = NamedArgument("requiredParam", requiredArg.build())
                val optionalArg = ArgumentBuilder().builder
                optionalArg.type = stringType
                // Nullable with a null default and hasDefaultValue set, so the route still matches
                // when the optionalParam query is left out.
                optionalArg.isNullable = true
                optionalArg.defaultValue = null
                optionalArg.hasDefaultValue = true
                val third = NamedArgument("optionalParam", optionalArg.build())
                val textStylesArgs = arrayOf(first, second, third)
                // For example textStyles/large/x binds toolbarType to large and requiredParam to
                // x, with optionalParam null; adding ?optionalParam=y binds it to y.
                NavGraphs.composableRoute(
                    builder, "textStyles/{toolbarType}/{requiredParam}?optionalParam={optionalParam}",
                    Helpers.listOfAll(textStylesArgs),
                    composableLambdaInstance(-449738679, true, ScreenContent(navigator, 3))
                )
                val buttonsArg = ArgumentBuilder().builder
                buttonsArg.type = stringType
                NavGraphs.composableRoute(
                    builder, "buttons/{toolbarType}",
                    Helpers.listOfOne(NamedArgument("toolbarType", buttonsArg.build())),
                    composableLambdaInstance(821720563, true, ScreenContent(navigator, 7))
                )
                val featureFlagsArg = ArgumentBuilder().builder
                featureFlagsArg.type = stringType
                NavGraphs.composableRoute(
                    builder, "featureFlags/{toolbarType}",
                    Helpers.listOfOne(NamedArgument("toolbarType", featureFlagsArg.build())),
                    composableLambdaInstance(1108168331, true, ScreenContent(navigator, 1))
                )
            }
        }
    }
}
