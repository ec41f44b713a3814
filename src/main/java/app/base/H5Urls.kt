package app.base

/** Addresses of the in-app web pages, served beside the API (base URL from the environment setting). */
object H5Urls {
    fun userAgreementUrl() = FeatureConfig.AppEnvironment.baseUrl() + "h5/agreement"
    fun privacyPolicyUrl() = FeatureConfig.AppEnvironment.baseUrl() + "h5/privacy"
}
