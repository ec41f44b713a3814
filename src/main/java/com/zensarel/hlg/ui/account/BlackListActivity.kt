/*
 * Routes /app/account/blackList to an HlgFlutterActivity subclass that adds no behavior of its
 * own.
 */
package com.zensarel.hlg.ui.account

import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.flutter.HlgFlutterActivity

@Route(path = "/app/account/blackList")
class BlackListActivity : HlgFlutterActivity() {

    companion object {
    }
}
