/*
 * Abstract base class with no members; all behaviour comes from subclasses.
 */
package popupcontent

abstract class PopupContent
