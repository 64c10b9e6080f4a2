/*
 * Holds only a Long id; data-class equality compares just that.
 */
package profiledata

data class ProfileEntity(
    val id: Long,
)
