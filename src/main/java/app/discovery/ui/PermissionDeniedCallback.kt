package app.discovery.ui

/** Runs before the permission request; the cover pick needs nothing done then. */
class PermissionDeniedCallback : () -> Unit {
    override fun invoke() {}
}
