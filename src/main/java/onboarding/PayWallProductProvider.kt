/*
 * Acts as a factory keyed by providerId. Id 0 yields an Int position for the paywall product, and
 * any other id turns the stored settings value into a PaywallProduct. Both branches use 1 for
 * half-year, 2 for monthly and 3 for weekly.
 */
package onboarding

import app.paywall2.PaywallProduct
import com.seltatia.onboarding.dynamic_paywall.PayWallConfig

class PayWallProductProvider(
    private val paywallModule: PaywallModule,
    private val providerId: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (providerId) {
            0 -> {
                val isTestActive = paywallModule.testConfig.isTestActive.toBoolean()
                var position = 0
                // Outside an active test the position stays 0. Inside one, the first non-empty
                // product id wins, so an empty half-year id with a monthly id of m1 gives 2.
                if (isTestActive) {
                    val paywallConfig = paywallModule.paywallConfig
                    if (paywallConfig.value.halfYearProductId != "") {
                        position = 1
                    } else if (paywallConfig.value.monthlyProductId != "") {
                        position = 2
                    } else if (paywallConfig.value.weeklyProductId != "") {
                        position = 3
                    }
                }
                return position
            }
            else -> {
                // Throws ClassCastException if the settings value isn't a Number.
                val iIntValue = (paywallModule.paywallSettings.value as Number).toInt()
                val paywallConfig = paywallModule.paywallConfig
                // Each product carries the config's isControl and analytics. Any value outside 1
                // to 3, including 0, yields PaywallProduct.EMPTY.
                return when (iIntValue) {
                    1 -> PaywallProduct((paywallConfig.value as PayWallConfig).halfYearProductId, (paywallConfig.value as PayWallConfig).isControl, (paywallConfig.value as PayWallConfig).analytics)
                    2 -> PaywallProduct((paywallConfig.value as PayWallConfig).monthlyProductId, (paywallConfig.value as PayWallConfig).isControl, (paywallConfig.value as PayWallConfig).analytics)
                    3 -> PaywallProduct((paywallConfig.value as PayWallConfig).weeklyProductId, (paywallConfig.value as PayWallConfig).isControl, (paywallConfig.value as PayWallConfig).analytics)
                    else -> PaywallProduct.EMPTY
                }
            }
        }
    }
}
