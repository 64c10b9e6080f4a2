/*
 * Stand-in for AndroidX Navigation's NavOptions and its Kotlin builder (androidx.navigation:
 * navigation-runtime-ktx, not served here): only the calls the app makes.
 */
package androidx.navigation

class NavOptions(val popUpToId: Int, val isPopUpToInclusive: Boolean)

class PopUpToBuilder {
    var inclusive: Boolean = false
}

class NavOptionsBuilder {
    private var popUpToId: Int = -1
    private var inclusive: Boolean = false

    fun popUpTo(id: Int, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        popUpToId = id
        inclusive = PopUpToBuilder().apply(popUpToBuilder).inclusive
    }

    internal fun build(): NavOptions = NavOptions(popUpToId, inclusive)
}

fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions =
    NavOptionsBuilder().apply(optionsBuilder).build()
