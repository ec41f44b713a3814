/*
 * Empty implementation of CommentConfig, so every member keeps the interface's defaults.
 */
package app.startup

import com.kwai.middleware.imp.CommentConfig

class CommentConfigImpl : CommentConfig
