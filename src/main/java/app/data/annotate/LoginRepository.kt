/*
 * Builds a single-use Retrofit login service each time the flow is collected and turns its
 * getUserToken reply into a Result flow. The flow emits Loading first, then either the reply as
 * Success or the thrown exception as Failure.
 */
package app.data.annotate

import app.billing.Result
import com.green.planto.data.api.ApiServiceLogin
import com.green.planto.data.api.AuthTokenInterceptor
import com.green.planto.data.responses.LoginResponse
import com.green.planto.models.UserInfoRequest
import ir.zenvadex.helper.BaseUrlHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Exchanges the SDK's user token for the app backend's token (loginWithZenvadexToken), on the
 * pattern of StoreRepository: Loading, then one Success or Failure.
 */
class LoginRepository {

    /**
     * The flow is cold: the request is sent only when it is collected, once per collection.
     */
    fun userTokenCoroutine(request: UserInfoRequest): Flow<Result<LoginResponse>> =
        flow {
            emit(Result.Loading)
            try {
                val client = OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor().apply {
                        // BASIC logs the request and response lines with body sizes, but not
                        // headers or bodies.
                        level = HttpLoggingInterceptor.Level.BASIC
                    })
                    .addInterceptor(AuthTokenInterceptor())
                    .build()

                val login = Retrofit.Builder()
                    .baseUrl(BaseUrlHelper.resolve("https://backend.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build().create(ApiServiceLogin::class.java)

                // The reply is emitted unchanged; this class does not store the token it carries.
                emit(Result.Success(login.getUserToken(request)))
            } catch (e: Exception) {
                // A failure while building the client or making the call ends the flow with
                // Failure instead of reaching the collector.
                emit(Result.Failure(e))
            }
        }
}
