/*
 * Runs the two-step cover upload through requestApi and forwards the resulting image URL to
 * success.
 */
package app.discovery.ui

import app.api.requestApi

fun DiscoveryViewModel.changeCoverLauncher(path: String, success: (String) -> Unit) {
    requestApi(block = { changeCoverCoroutine(path) }, success = { response ->
        changeCoverInfo(response) {
            success(it)
        }
    })
}
