/*
 * Supplies upload tokens to the ks upload library through its INetAgent interface.
 * fetchRickonToken blocks the calling thread while getToken fetches a token over the upload token
 * API and copies it into a RickonTokenResponse.
 */
package app.api

import com.ks.ksapi.INetAgent
import com.ks.ksapi.RickonTokenResponse
import com.zensarel.hlg.model.main.feed.UploadTokenResp
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class RickonNetAgent : INetAgent {
    /**
     * Returns an empty response without any lookup, whatever taskKey is.
     */
    override fun fetchResumeInfo(taskKey: String?): RickonTokenResponse {
        return RickonTokenResponse()
    }

    suspend fun getToken():RickonTokenResponse{
        val uploadTokenApi = UploadTokenApi.getUploadTokenService()

        val result = uploadTokenApi.getUploadToken()
        if(result.isSuccessful){
            // A missing body is treated like an HTTP failure.
            var resp: UploadTokenResp = result.body() ?: throw Throwable("get token failed")
            var tkResp = RickonTokenResponse()
            // The fragment index is set to 0 on each fetched token.
            tkResp.mFragIndex = 0
            tkResp.mToken = resp.token
            tkResp.mServers = ArrayList()
            // Servers are copied in order into ServerInfo entries of host, port and protocol.
            for (server in resp.servers) {
                tkResp.mServers.add(RickonTokenResponse.ServerInfo(server.host, server.port, server.protocol))
            }
            return tkResp
        }else{

            throw Throwable("get token failed")
        }
    }

    override fun fetchRickonToken(): RickonTokenResponse? {
        // runBlocking blocks the calling thread until the request ends.
        return runBlocking {
            try {
                getToken()
            } catch (e: Throwable) {
                // Any failure is logged and turned into null rather than thrown.
                Timber.tag("RickonNetAgent").e(e)
                null
            }
        }
    }
}
