// Stand-in for the web-view SDK's error: a result code (e.g. "PARAMETER_ERROR") with its message.
package com.kwai.yoda

class YodaError(val code: String, message: String) : Exception("$code: $message")
