/*
 * Abstract base class with no members; subclasses supply everything.
 */
package popup

abstract class Popup
