/*
 * OkHttp interceptor that adds a Bearer Authorization header, built from the TOKEN preference, to
 * each outgoing request.
 */
package com.green.planto.data.api

import app.billing.PhotoPreferences
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.KoinComponent
import org.koin.core.inject

class AuthTokenInterceptor : Interceptor, KoinComponent {

    /**
     * Koin resolves the preferences on the first request, but the token itself is read again on
     * every request.
     */
    private val prefsLazy = inject<PhotoPreferences>()

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().apply {
            addHeader("Authorization", "Bearer ${prefsLazy.value.preferences.getString("TOKEN", "")}")
        }.build())
    }
}
