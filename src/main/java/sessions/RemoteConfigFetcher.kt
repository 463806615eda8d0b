package sessions

import org.json.JSONObject

/**
 * Fetches settings using the given request headers and hands the parsed JSON
 * or an error message to the matching callback.
 */
internal interface RemoteConfigFetcher {
  /**
   * Exactly one of the callbacks is expected per call; both are suspending so handlers can do
   * further async work.
   */
  suspend fun fetch(
    headerOptions: Map<String, String>,
    onSuccess: suspend (JSONObject) -> Unit,
    onFailure: suspend (String) -> Unit
  )
}
