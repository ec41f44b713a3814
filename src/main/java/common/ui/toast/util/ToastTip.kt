package common.ui.toast.util

import android.widget.Toast
import app.toast.ToastUtils

/** Shows this toast through ToastUtils. */
fun Toast.toastTip() = ToastUtils.show(this)
