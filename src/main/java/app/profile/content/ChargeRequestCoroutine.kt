/*
 * Sends the add-charge call using the source and both user ids fixed at construction.
 */
package app.profile.content

import app.api.ChargeApi

class ChargeRequestCoroutine(
    private val source: Int,
    private val currentUid: String,
    private val userId: String
) {
    suspend operator fun invoke(params: HashMap<String, String>) = ChargeApi.provider.getApi().addCharge(source, currentUid, userId)
}
