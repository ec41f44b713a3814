// Stand-in for the Azeroth network SDK's builder of the parameter processor (defaults only).
package com.kwai.middleware.azeroth.net.handler;

public class AzerothParamProcessorBuilder {
}
