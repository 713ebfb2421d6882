package app.prinezo

import com.seltatia.popup.cancel.SurveyStatus
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Suspend calls; Retrofit throws on network errors and on non-2xx responses.
 */
interface PrineZoApi {

    @GET("/android/cancel_survey/get_showed")
    suspend fun getShowed(): SurveyStatus

    @POST("/android/cancel_survey/set_showed")
    suspend fun setShowed(): SurveyStatus
}
