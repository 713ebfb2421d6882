package com.seltatia.consent

import app.consent.api.DeviceConsentApi
import com.seltatia.api.consent.ConsentDTO
import retrofit2.HttpException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The consent screen's choice, sent to the server as the device's "user_consent" (POST /device_consent). The
 * observable runs the request on the io scheduler and delivers on the main thread; a refused request is an error.
 */
class ConsentService(private val api: DeviceConsentApi) {
    fun saveConsent(accepted: Boolean): Observable<Unit> = Observable.fromCallable {
        val response = api.sendDeviceConsent(ConsentDTO("user_consent", accepted.toString())).execute()
        if (!response.isSuccessful) throw HttpException(response)
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
