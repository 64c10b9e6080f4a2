/*
 * A no-argument action that does nothing and returns Unit when invoked.
 */
package ru.syredex.android.feed

private object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
