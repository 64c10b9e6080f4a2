/*
 * An exception that carries only a message string, with no cause.
 */
package errors

class MessageException(message: String) : Exception(message)
