// Stand-in for the uploader SDK's network agent: the app supplies upload tokens through it.
package com.ks.ksapi;

public interface INetAgent {
    RickonTokenResponse fetchRickonToken();

    RickonTokenResponse fetchResumeInfo(String taskKey);
}
