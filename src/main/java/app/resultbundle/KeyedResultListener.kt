/*
 * A result callback taking a Bundle, run with an ArgsBundler as its receiver.
 */
package app.resultbundle

import android.os.Bundle

typealias KeyedResultListener = ArgsBundler.(Bundle) -> Unit
