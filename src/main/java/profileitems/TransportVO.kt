/*
 * Transport row data: id for the button actions, title and subtitle text.
 */
package profileitems

data class TransportVO(
    val id: Long,
    val title: String,
    val subtitle: String
)
