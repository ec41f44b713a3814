// Stand-in for the login middleware's EmptyResponse: an answer with no data.
package com.kwai.middleware.login.model;

import java.io.Serializable;

public class EmptyResponse implements Serializable {
}
