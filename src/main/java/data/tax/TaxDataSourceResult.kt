/*
 * Empty class with a covariant type parameter; it holds no data.
 */
package data.tax

class TaxDataSourceResult<out T>
