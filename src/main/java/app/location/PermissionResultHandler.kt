package app.location

class PermissionResultHandler(
    private val success: (Boolean, ArrayList<Boolean>) -> Unit,
    private val failure: (Boolean, ArrayList<Boolean>) -> Unit
) : Function4<Array<String>, IntArray, Boolean, ArrayList<Boolean>, Unit> {

    override fun invoke(
        permissions: Array<String>,
        grantResults: IntArray,
        requested: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // Zero is PackageManager.PERMISSION_GRANTED. An empty grantResults array also counts as
        // success, because all() is true when empty.
        if (grantResults.all { it == 0 }) {
            success(requested, isShowDialog)
        } else {
            failure(requested, isShowDialog)
        }
    }

}
