/*
 * A message-less CancellationException subtype that can be told apart by its type from other
 * cancellations.
 */
package app.future

import java.util.concurrent.CancellationException

class FutureCancellationException : CancellationException()
