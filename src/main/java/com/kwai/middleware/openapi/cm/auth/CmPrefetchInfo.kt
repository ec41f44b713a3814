/*
 * Holds the phone number that CmApiClient.prefetchMobile caches after a successful prefetch.
 */
package com.kwai.middleware.openapi.cm.auth

class CmPrefetchInfo {
    var phoneNum: String = ""
}
