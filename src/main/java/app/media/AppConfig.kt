package app.media

/** The app's environment and feature settings under the name some callers import. */
typealias AppConfig = app.base.FeatureConfig
