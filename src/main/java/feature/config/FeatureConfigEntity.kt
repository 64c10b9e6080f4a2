/*
 * Holds a feature name with optional string data; the companion object is empty.
 */
package feature.config

data class FeatureConfigEntity(
    val featureName: String,
    val data: String?,
) {
    companion object
}
