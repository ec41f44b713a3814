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
        // Zero is PackageManager.PERMISSION_GRANTED. An empty grantResults array counts as
        // failure, because the request was interrupted.
        if (grantResults.isNotEmpty() && grantResults.all { it == 0 }) {
            success(requested, isShowDialog)
        } else {
            failure(requested, isShowDialog)
        }
    }

}
