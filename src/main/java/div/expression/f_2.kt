/*
 * Groups a resolver, a variable controller and a triggers controller; its calls a() and e(view) go
 * to the triggers controller.
 */
package div.expression

import A4.v0_2
import H4.b_2
import I4.k_2

class f_2(
    val expressionResolver: H5.e_2,
    val variableController: k_2,
    val triggersController: b_2
) {

    fun a() {
        triggersController.a()
    }

    fun e(view: v0_2) {
        triggersController.d(view)
    }
}
