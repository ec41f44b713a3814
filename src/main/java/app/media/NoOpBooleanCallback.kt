/*
 * A shared VoidBooleanResultCallback that ignores the Boolean it receives.
 */
package app.media

/**
 * no operation.
 */
internal val NoOpBooleanCallback: VoidBooleanResultCallback = object : VoidBooleanResultCallback {
    override fun invoke(result: Boolean) {}
}
