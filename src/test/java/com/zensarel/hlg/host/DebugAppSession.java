package com.zensarel.hlg.host;

import org.robolectric.annotation.Config;

/** The start command's session with the app as a debug build (`start.sh --debug`). */
@Config(shadows = DebugBuild.class)
public class DebugAppSession extends AppSession {
}
