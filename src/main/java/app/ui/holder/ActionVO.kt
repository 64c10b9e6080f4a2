/*
 * An empty class with no state and no members.
 */
package app.ui.holder

class ActionVO
