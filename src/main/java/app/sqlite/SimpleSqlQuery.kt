/*
 * Holds SQL text and its arguments, and binds those arguments to a SqlStatement. bindTo passes the
 * stored array to bindAll. bindAll numbers the arguments from 1 and hands each one to
 * bindArgument, which picks the statement setter from the argument's runtime type. Smaller numeric
 * types are widened. The chain of checks is ordered, and the first match wins.
 */
package app.sqlite

import androidx.sqlite.db.SupportSQLiteProgram as SqlStatement
import androidx.sqlite.db.SupportSQLiteQuery as SqlQuery

/**
 * A SQL query with optional arguments that are bound by their runtime type.
 */
class SimpleSqlQuery(private val sqlText: String, private val bindArgs: Array<Any?>?) :
    SqlQuery {

    /**
     * With no arguments array, bindTo binds nothing.
     */
    constructor(query: String) : this(query, null)

    override val sql: String
        get() = sqlText

    override val argCount: Int
        get() = bindArgs?.size ?: 0

    override fun bindTo(statement: SqlStatement) {
        SimpleSqlQuery.bindAll(statement, bindArgs)
    }

    companion object {
        /**
         * Binds each of [args] to [statement] at its 1-based index.
         */
        fun bindAll(statement: SqlStatement, args: Array<Any?>?) {
            if (args == null) {
                return
            }
            // Pre-increment makes the first index 1. For example, ["a", null, true] gives
            // bindString(1, "a"), bindNull(2) and bindLong(3, 1).
            var index = 0
            for (arg in args) {
                SimpleSqlQuery.bindArgument(statement, ++index, arg)
            }
        }

        // Booleans are bound as 1 or 0.
        private fun bindArgument(
            statement: SqlStatement,
            index: Int,
            arg: Any?,
        ) {
            if (arg == null) {
                statement.bindNull(index)
            } else if (arg is ByteArray) {
                statement.bindBlob(index, arg)
            } else if (arg is Float) {
                // Floats are widened to Double, because statements take only double values for
                // real numbers.
                statement.bindDouble(index, arg.toDouble())
            } else if (arg is Double) {
                statement.bindDouble(index, arg)
            } else if (arg is Long) {
                statement.bindLong(index, arg)
            } else if (arg is Int) {
                // Int, Short and Byte are all widened to Long and bound as integers.
                statement.bindLong(index, arg.toLong())
            } else if (arg is Short) {
                statement.bindLong(index, arg.toLong())
            } else if (arg is Byte) {
                statement.bindLong(index, arg.toLong())
            } else if (arg is String) {
                statement.bindString(index, arg)
            } else if (arg is Boolean) {
                statement.bindLong(index, if (arg) 1L else 0L)
            } else {
                // Any other type, such as Char or a List, stops the loop here. Arguments at lower
                // indexes stay bound.
                throw IllegalArgumentException(
                    "Cannot bind " + arg + " at index " + index + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String",
                )
            }
        }
    }
}
