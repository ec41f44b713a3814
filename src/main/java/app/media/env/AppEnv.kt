package app.media.env

/** The app's environment settings under the name some callers use. */
typealias AppEnv = app.base.FeatureConfig.AppEnvironment
