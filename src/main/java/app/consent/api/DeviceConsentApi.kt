/*
 * Retrofit endpoint that POSTs a ConsentDTO as the request body to /device_consent and expects no
 * response body.
 */
package app.consent.api

import com.seltatia.api.consent.ConsentDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceConsentApi {

    @POST("/device_consent")
    fun sendDeviceConsent(@Body consentDTO: ConsentDTO): Call<Unit>
}
