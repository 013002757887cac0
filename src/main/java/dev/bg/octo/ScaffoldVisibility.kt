package dev.bg.octo

/**
 * The scaffold bars a route shows. Top: back arrow and actions. ActionsOnly: the actions alone.
 * BottomActionsOnly: the actions and the navigation bar. NavOnly: the back arrow alone. Gone: no bars.
 */
enum class ScaffoldVisibility {
    Top,
    ActionsOnly,
    BottomActionsOnly,
    NavOnly,
    Gone;

    companion object {
        /**
         * Setup and a route not known yet show no bars; Home and Usage are the navigation bar's tabs.
         */
        fun of(route: String?): ScaffoldVisibility = when (route) {
            null, Route.Setup.route -> Gone
            Route.Home.route, Route.Usage.route -> BottomActionsOnly
            Route.Settings.route, Route.Credits.route -> NavOnly
            else -> Top
        }
    }
}
