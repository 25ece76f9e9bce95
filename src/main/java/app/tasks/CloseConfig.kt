package app.tasks

/**
 * Where the app finds its servers: the Close API base URL and access token, the chat socket URL
 * and the SmartAccess API base URL. Each is read from the system property of the same name
 * (api_base_url, api_access_token, socket_url, smartaccess_base_url), so a run or a test points
 * the app at the server it chooses; unset, they point at the stand-in server on this machine
 * (stubs/server/BackendServer.java, port 8765). status_url is the text the forced update reads
 * (the lowest supported app version; see app.util.MustUpgrade).
 */
class CloseConfig {
    val apiBaseUrl: String = System.getProperty("api_base_url", "http://localhost:8765/")
    val apiAccessToken: String = System.getProperty("api_access_token", "close-local")
    val socketUrl: String = System.getProperty("socket_url", apiBaseUrl)
    val smartAccessBaseUrl: String = System.getProperty("smartaccess_base_url", apiBaseUrl + "api/closeapp/")
    val statusUrl: String = System.getProperty("status_url", apiBaseUrl + "status/android/")
}
