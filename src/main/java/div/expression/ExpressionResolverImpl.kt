/*
 * Resolves raw expressions into typed values and caches each result under its raw expression text.
 * A value is evaluated or read from the cache by j, converted by k when fieldType.b rejects it,
 * and then checked by m. Any failure is wrapped in an i_2 error. The maps f, g and h are shared: g
 * links variable names to raw expressions, and the listener registered in init uses g to clear
 * entries in f and to run callbacks in h.
 */
package div.expression

import A4.z0_2
import G5.h_2
import G5.i_2
import I4.k_2
import v5.x_2
import v5.z_2

class ExpressionResolverImpl(
    private val variableController: k_2,
    evaluatorFactory: a_2,
    private val errorCollector: d5.e_2
) : H5.e_2 {

    /**
     * Each evaluation looks up variables by name through the controller, and warnings go to the
     * error collector.
     */
    private val e = evaluatorFactory.a(
        variableProvider = { name -> variableController.h(name)?.c() },
        onWarning = errorCollector::logWarning
    )
    // Cached results by raw expression
    private val f = mutableMapOf<String, Any>()
    // Variable name to the raw expressions depending on it
    private val g = mutableMapOf<String, MutableSet<String>>()
    // Raw expression to its subscribed callbacks
    private val h = mutableMapOf<String, z0_2<() -> Unit>>()

    init {
        // When a variable changes, each dependent expression's cached value is removed before its
        // callbacks run, so a callback that resolves the expression again gets a fresh evaluation
        // rather than the old result.
        variableController.l { variable ->
            g[variable.b()]?.forEach { rawExpression ->
                f.remove(rawExpression)
                h[rawExpression]?.forEach { callback -> callback.invoke() }
            }
        }
    }

    // Evaluates the expression, caching the result when the evaluable allows it
    private fun j(rawExpression: String, evaluable: k5.a_2): Any {
        // Only evaluables whose b() is true are cached and get entries in g; all others are
        // evaluated again on every call.
        return f[rawExpression] ?: run {
            e.b(evaluable).also { result ->
                if (evaluable.b()) {
                    evaluable.f().forEach { variableName ->
                        g.getOrPut(variableName) { mutableSetOf() }
                            .add(rawExpression)
                    }
                    f[rawExpression] = result
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> k(
        expressionKey: String,
        rawExpression: String,
        converter: ((Any?) -> T?)?,
        value: Any?,
        fieldType: x_2
    ): T {
        val result = try {
            if (converter == null) value as? T else converter.invoke(value)
        } catch (e: ClassCastException) {
            throw i_2.s(expressionKey, rawExpression, value, e)
        } catch (e: Exception) {
            throw i_2.d(expressionKey, rawExpression, value, e)
        }

        // When fieldType.a() is a String and the converted value still fails fieldType.b, the
        // value's toString() is returned; a null result throws i_2.c.
        return if (l(fieldType, result)) {
            result.toString() as T
        } else result ?: throw i_2.c(expressionKey, rawExpression, value)
    }

    private fun <T : Any> l(fieldType: x_2, value: T?): Boolean {
        // A null value is never turned into a string, so it falls through to the i_2.c error in k.
        if (value == null) {
            return false
        }
        return fieldType.a() is String
                && !fieldType.b(value)
    }

    private fun <T : Any> m(
        expressionKey: String,
        rawExpression: String,
        validator: z_2,
        value: T
    ) {
        try {
            if (!validator.a(value)) {
                throw i_2.b(rawExpression, value)
            }
        } catch (e: ClassCastException) {
            throw i_2.s(expressionKey, rawExpression, value, e)
        }
    }

    private fun o(e: k5.b_2): String? {
        // Only k5.j_2 errors give a name; any other k5.b_2 gives null.
        return (e as? k5.j_2)?.a()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> tryResolve(
        expressionKey: String,
        rawExpression: String,
        evaluable: k5.a_2,
        converter: ((Any?) -> T?)?,
        validator: z_2,
        fieldType: x_2
    ): T {
        val value = try {
            j(rawExpression, evaluable)
        } catch (e: k5.b_2) {
            // An error that gives a name from o becomes i_2.l; any other error becomes i_2.o.
            val name = o(e)
            if (name != null) {
                throw i_2.l(expressionKey, rawExpression, name, e)
            } else {
                throw i_2.o(expressionKey, rawExpression, e)
            }
        }
        // A value that fieldType.b already accepts skips the converter.
        val result = if (fieldType.b(value)) {
            value as T
        } else {
            k(expressionKey, rawExpression, converter, value, fieldType)
        }
        m(expressionKey, rawExpression, validator, result)
        return result
    }

    override fun a(e: h_2) {
        errorCollector.e(e)
    }

    override fun <R : Any, T : Any> b(
        expressionKey: String,
        rawExpression: String,
        evaluable: k5.a_2,
        function: ((Any?) -> T?)?,
        validator: z_2,
        fieldType: x_2,
        logger: G5.g_2
    ): T {
        return try {
            tryResolve(expressionKey, rawExpression, evaluable, function, validator, fieldType)
        } catch (error: h_2) {
            // A missing variable is rethrown without logging. Any other error is logged and
            // reported, then resolution runs exactly once more, and a second failure propagates to
            // the caller.
            if (error.b() == G5.j_2.MISSING_VARIABLE) {
                throw error
            }
            logger.a(error)
            errorCollector.e(error)
            tryResolve(expressionKey, rawExpression, evaluable, function, validator, fieldType)
        }
    }

    override fun c(
        rawExpression: String,
        variableNames: List<String>,
        callback: () -> Unit
    ): A4.e_2 {
        // Caching also writes to g, so even with an empty variableNames list the callback fires
        // once a cached evaluation of the same raw expression has recorded its variables.
        variableNames.forEach { variableName ->
            g.getOrPut(variableName) { mutableSetOf() }.add(rawExpression)
        }
        h.getOrPut(rawExpression) { z0_2() }.k(callback)

        return A4.e_2 {
            // Only the callback is removed; the entries this call added to g stay.
            h[rawExpression]?.s(callback)
        }
    }
}
