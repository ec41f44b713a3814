package app.ui.detail.gestures

interface ConstantsHolder {
    companion object
}
