// Stand-in for the Leia network SDK's logger (requests are logged to the platform log here).
package com.kwai.middleware.leia.logger;

public interface ILeiaLogger {
}
