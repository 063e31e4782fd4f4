/*
 * Supplies VideoDataSource instances for a search, as a no-argument function. Each invoke builds a
 * new OkHttp client with 60-second connect, write and read timeouts, body logging and the
 * auth-token interceptor. That client backs a Retrofit ApiServiceVideo at the resolved base URL.
 * The returned data source carries both the page and the query captured at construction.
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

internal class VideoServiceProvider(
    private val page : Int,
    private val query: String
) : () -> VideoDataSource {

    /**
     * Every call rebuilds the client and service from scratch; no state is shared between the data
     * sources it returns.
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

        // Same setup as VideoServiceFactory, except the query string is also handed to the data
        // source.
        val videoDataSource = VideoDataSource(service,page,query)

        return videoDataSource
    }
}
