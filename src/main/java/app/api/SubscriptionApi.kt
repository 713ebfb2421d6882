package app.api

import com.seltatia.api.subscription.AvailableSubscriptionsResponse
import com.seltatia.api.subscription.SubscriptionDto
import com.seltatia.api.subscription.SubscriptionRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's server side of subscriptions: which products to offer, verifying a store purchase, and
 * the subscription the server holds for this device and user.
 */
interface SubscriptionApi {

    @GET("/android/subscription/available")
    suspend fun getAvailableSubscriptions(): AvailableSubscriptionsResponse

    @POST("/android/subscription/create")
    suspend fun createSubscription(@Body request: SubscriptionRequest): SubscriptionDto

    @GET("/android/subscription/status")
    suspend fun getOwnerStatus(@Query("app") app: String, @Query("device_id") deviceId: String): SubscriptionDto
}
