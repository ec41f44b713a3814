/*
 * Suspending extension on a HashMap receiver that returns RedDotApi's red-button count.
 */
package app.init

import app.api.RedDotApi

class PushHintFetcher {

    suspend fun HashMap<Any?, Any?>.getPushHint() = RedDotApi.getApi().getRedButtonNum()

}
