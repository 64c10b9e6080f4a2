/*
 * A typed result callback, run with an ArgsBundler as its receiver.
 */
package app.resultbundle

typealias ResultListener<T> = ArgsBundler.(T) -> Unit
