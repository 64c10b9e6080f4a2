/*
 * Holds one Options object: a pretty-print flag and an indent string.
 */
package json

class JsonConfig(private val options: Options) {

    fun options() = options

    class Options(val prettyPrint: Boolean, private val indent: String) {

        fun indentString() = indent
    }
}
