package app.feedback.viewmodel

import p.E

class RequestListDataContinuation {

    /**
     * Does no work; scope may be null.
     */
    suspend fun run(scope: E?) {}
}
