package app.discovery.ui

import app.api.requestApi

fun DiscoveryViewModel.changeCoverLauncher(path: String, success: (String) -> Unit) {
    // success runs only from requestApi's onSuccess, and only when a url exists.
    requestApi(request = { changeCoverCoroutine(path) }, onSuccess = { response ->
        changeCoverInfo(response) {
            success(it)
        }
    })
}
