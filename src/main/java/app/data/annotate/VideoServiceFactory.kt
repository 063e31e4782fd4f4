/*
 * Supplies VideoDataSource instances as a no-argument function for callers that expect a factory
 * lambda. Each invoke builds a fresh OkHttp client with 60-second connect, write and read
 * timeouts, body logging and the auth-token interceptor. It wraps that client in a Retrofit
 * ApiServiceVideo at the resolved base URL and returns a data source bound to the page fixed at
 * construction.
 */
package app.data.annotate

import com.green.planto.data.api.ApiServiceVideo
import com.green.planto.data.api.AuthTokenInterceptor
import app.paging.VideoDataSource
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import ir.zenvadex.helper.BaseUrlHelper
import retrofit2.converter.gson.GsonConverterFactory

internal class VideoServiceFactory(
    private val page : Int
) : () -> VideoDataSource {

    /**
     * Nothing is reused between calls, so invoking twice creates two clients, two services and two
     * independent data sources.
     */
    override fun invoke(): VideoDataSource {
        val  client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            .addInterceptor(AuthTokenInterceptor())
            .build()

        val  service = Retrofit.Builder()
            .baseUrl(BaseUrlHelper.resolve("https://api.example/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build().create(ApiServiceVideo::class.java)

        // Only the page is passed, so this data source is built without a search query.
        val videoDataSource = VideoDataSource(service,page)

        return videoDataSource
    }
}
