/*
 * Builds evaluators that share one function provider and turn each evaluation warning into a
 * Throwable quoting the evaluable's e() text.
 */
package div.expression

import k5.e_2
import k5.h_2
import k5.m

class a_2(
    private val functionProvider: h_2
) {

    fun a(
        variableProvider: m,
        onWarning: (Throwable) -> Unit
    ): e_2 {
        return e_2(variableProvider, functionProvider) { warning, evaluable ->
            onWarning(Throwable("Warning occurred while evaluating '${evaluable.e()}': $warning"))
        }
    }
}
