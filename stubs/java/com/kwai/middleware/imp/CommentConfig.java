// Stand-in for the comment SDK's init config (the app sets nothing on it).
package com.kwai.middleware.imp;

public interface CommentConfig {
}
