/*
 * Builds onboarding dependencies from the shared OnboardingModule, chosen by providerId. Id 0
 * parses the paywall config from remote config, ids 1 to 3 build service, paywall and experiment
 * objects, and any other id builds OnboardingFeatures.
 */
package onboarding

import com.seltatia.onboarding.dynamic_paywall.PayWallConfig

class PayWallProvider(
    private val onboardingModule: OnboardingModule,
    private val providerId: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (providerId) {
            0 -> {
                val remoteConfigHelper = onboardingModule.remoteConfig
                val string = RemoteConfigHelper.getRemoteConfig().getString("purchase_alert_show_android_v2")
                val moshi = remoteConfigHelper.moshi
                // Malformed JSON throws and a JSON null returns null; both cases fall back to
                // PayWallConfig.DEFAULT.
                val payWallConfig = try {
                    moshi.adapter(PayWallConfig::class.java).fromJson(string)
                } catch (th: Throwable) {
                    null
                }
                return payWallConfig ?: PayWallConfig.DEFAULT
            }
            1 -> return ServiceHolder(onboardingModule)
            2 -> return PaywallModule(onboardingModule)
            3 -> return ExperimentConfig(onboardingModule.remoteConfig)
            else -> return OnboardingFeatures(onboardingModule)
        }
    }
}
