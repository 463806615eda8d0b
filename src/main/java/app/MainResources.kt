package app

// Resource ids that MainActivity reads: the tab bar's "more" label, its two themes, and its navigation graph.
object AppStrings {
    /**
     * These hold resource ids only; each is resolved against a Context where it is used.
     */
    val moreTab = R.string.main_more_tab
}

object AppStyles {
    val lightTheme = R.style.AppTheme
    val darkTheme = R.style.AppTheme_Dark
}

object NavigationGraphs {
    val main = R.navigation.main
}
