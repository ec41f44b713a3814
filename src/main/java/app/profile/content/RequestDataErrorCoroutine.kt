package app.profile.content

/**
 * The body is empty, so no flag or message changes on failure.
 */
suspend fun requestDataErrorCoroutine(throwable: Throwable) { /* errors are ignored */
}
