// Stand-in for the Vader log SDK's log control settings (read from the upload config response).
package com.kuaishou.android.vader.config;

import java.io.Serializable;

public class LogControlConfig implements Serializable {
}
