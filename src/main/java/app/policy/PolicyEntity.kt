/*
 * Holds one policy record with its images as a list. ImageConverter turns that list to and from a
 * JSON string through the app's Moshi instance, using a List<Policy.Image> parameterized type for
 * both directions.
 */
package app.policy

import com.squareup.moshi.Types
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Policy

data class PolicyEntity(
    val id: Long,

    val transportId: Long,

    val status: Int,

    val series: String,

    val number: String,

    val beginDate: String,

    val endDate: String,

    val companyName: String,

    val companyLogoUrl: String,

    val images: List<Policy.Image>,
) {
    class ImageConverter {

        fun parseImages(images: String): List<Policy.Image> {
            val type = Types.newParameterizedType(List::class.java, Policy.Image::class.java)
            // A JSON null becomes an empty list rather than null, while malformed JSON makes Moshi
            // throw.
            return App.appComponent().serializer().adapter<List<Policy.Image>>(type).fromJson(images).orEmpty()
        }

        fun toJsonImages(images: List<Policy.Image>): String {
            val type = Types.newParameterizedType(List::class.java, Policy.Image::class.java)
            return App.appComponent().serializer().adapter<List<Policy.Image>>(type).toJson(images)
        }
    }

    companion object
}
