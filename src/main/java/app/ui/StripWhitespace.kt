/*
 * Removes every whitespace character, inner ones too: "12 34" gives "1234".
 */
package app.ui

fun String.stripWhitespace(): String = filterNot { it.isWhitespace() }
