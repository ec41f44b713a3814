package belretro

/**
 * Callback that does nothing.
 */
class NoOpCallback : () -> Unit {
    /**
     * Passed to requestPermissions as the second callback, so that path does nothing.
     */
    override fun invoke() {}
}
