package app.main.garnebex

import app.api.HlgConfigApi

/**
 * Fetches the HLG config; the server map argument is not used.
 */
public suspend fun fetchHlgConfig(serverMap: HashMap<String, String>): Any? {
  // Returned as nullable Any, so callers check for null and cast it.
  return HlgConfigApi.instance.fetchConfig()
}
