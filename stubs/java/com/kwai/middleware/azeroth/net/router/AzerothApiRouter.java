// Stand-in for the Azeroth network SDK's API router (the host requests go to; not consulted here).
package com.kwai.middleware.azeroth.net.router;

public interface AzerothApiRouter {
}
