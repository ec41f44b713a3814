// Stand-in for the Azeroth middleware's answer with no data.
package com.kwai.middleware.azeroth.network;

import java.io.Serializable;

public class EmptyResponse implements Serializable {
}
