// Stand-in for the web-view SDK's launch options of a business page (stored with its biz info; none are read here).
package com.kwai.yoda.model;

import java.io.Serializable;

public class LaunchOptionParams implements Serializable {
}
