// Stand-in for the Leia network SDK's API router (no host switching here).
package com.kwai.middleware.leia.handler;

public interface LeiaApiRouter {
}
