package appconfig

import org.json.JSONObject

/**
 * The server answers a config request with {"config": {...}}; the app config holds the screens
 * under "screen", keyed by screen id. Rows are stored under "app" and "app.screen.<screen id>".
 */
object ConfigJsonHelper {

    private const val CONFIG_KEY = "app"

    fun getConfigKey(): String = CONFIG_KEY

    fun getScreenKey(screenId: String): String = "$CONFIG_KEY.screen.$screenId"

    fun getConfigJson(json: String): JSONObject? = JSONObject(json).optJSONObject("config")

    /**
     * Follows a dotted path, so "a.b" is json["a"]["b"]; null as soon as a step is not an object.
     */
    fun getNestedObject(json: JSONObject, path: String): JSONObject? =
        path.split('.').fold(json as JSONObject?) { current, key -> current?.optJSONObject(key) }
}
