package app.base

/** The feed list actions, imported here under app.base by some screens: one class, [app.media.FeedActions]. */
typealias FeedActions = app.media.FeedActions
