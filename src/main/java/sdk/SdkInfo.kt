/*
 * Publishes the given SDK name, version and type as an info section under the key sdkInfo.
 */
package sdk

import info.InfoSection

class SdkInfo(name: String, version: String, type: String) :
    InfoSection() {

    override val key: String = "sdkInfo"

    override val info: Map<String, String> = mapOf(
        "sdkName" to name,
        "sdkVersion" to version,
        "sdkType" to type,
    )
}
