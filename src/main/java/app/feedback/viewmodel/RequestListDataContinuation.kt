/*
 * Declares a suspend run taking an optional Retrofit Response of any body type.
 */
package app.feedback.viewmodel

import retrofit2.Response as E

class RequestListDataContinuation {

    suspend fun run(scope: E<*>?) {}
}
