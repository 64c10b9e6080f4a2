/*
 * A stateless marker item. It has no equals override, so two instances are never equal.
 */
package detailitems

class ProgressItem
