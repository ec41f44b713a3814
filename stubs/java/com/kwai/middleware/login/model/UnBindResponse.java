// Stand-in for the login middleware's UnBindResponse: an answer with no data.
package com.kwai.middleware.login.model;

import java.io.Serializable;

public class UnBindResponse implements Serializable {
}
