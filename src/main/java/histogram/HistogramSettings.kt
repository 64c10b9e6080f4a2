/*
 * Empty class with no constructor parameters, fields or methods.
 */
package histogram

class HistogramSettings
