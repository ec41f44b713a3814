// Stand-in for the uploader SDK's upload token answer: the token, the servers and the fragment to resume from.
package com.ks.ksapi;

import java.util.ArrayList;
import java.util.List;

public class RickonTokenResponse {
    public String mToken;
    public int mFragIndex;
    public List<ServerInfo> mServers = new ArrayList<>();

    public static class ServerInfo {
        public final String mHost;
        public final int mPort;
        public final String mProtocol;

        public ServerInfo(String host, int port, String protocol) {
            mHost = host;
            mPort = port;
            mProtocol = protocol;
        }
    }
}
