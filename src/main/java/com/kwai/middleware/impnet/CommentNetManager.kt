/*
 * Stores the given config, initializes CommentManager with it, and registers a factory that builds
 * a new CommentApiServiceImpl on each call, with subBiz set to the string passed in.
 */
package com.kwai.middleware.impnet

import com.kwai.middleware.imp.CommentConfig
import com.kwai.middleware.imp.CommentManager
import com.kwai.middleware.imp.CommentServiceFactory

object CommentNetManager {

    var mInitConfig: CommentConfig? = null;

    fun init(initConfig: CommentConfig) {
        mInitConfig = initConfig
        CommentManager.init(initConfig)
        CommentManager.register(CommentServiceFactory {
            object : CommentApiServiceImpl() {
                override val subBiz: String
                    get() = it
            }
        })
    }


}
