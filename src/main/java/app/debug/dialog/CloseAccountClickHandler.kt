/*
 * Serves as a click callback that asks the server to close the shadow account for userId through
 * BaseApi.requestApi and reports the result in a short toast. Success formats the success string
 * with title, and failure and crash both show the failure string.
 */
package app.debug.dialog

import android.content.Context
import android.view.View
import android.widget.Toast
import app.main.core.R
import app.account.BaseApi
import app.api.ShadowApi

/**
 * 注销账号点击处理
 */
class CloseAccountClickHandler(
    private val context: Context,
    private val userId: String,
    private val title: String
) : (View) -> Unit {

    override fun invoke(v: View) {
        // The clicked view is unused, and every outcome only shows a toast.
        BaseApi.requestApi(
            block = { ShadowApi.provider.getApi().closeShadow(userId) },
            context = context,
            success = { response ->
                val message = context.getString(R.string.success_close_account, title)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            },
            failure = { error ->
                val message = context.getString(R.string.fail_close_account, title)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            },
            crash = { e ->
                val message = context.getString(R.string.fail_close_account, title)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        )
    }
}
