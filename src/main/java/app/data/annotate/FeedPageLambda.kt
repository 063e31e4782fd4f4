package app.data.annotate

import com.green.planto.data.api.ApiServiceFeed
import com.green.planto.data.api.AuthTokenInterceptor
import com.green.planto.datasource.PlantsDataSource
import ir.zenvadex.helper.BaseUrlHelper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Works like VideoServiceFactory: each invoke builds a client, the feed service and a data source
 * of perPage rows; with a query the source searches.
 */
internal class FeedPageLambda(
    private val perPage: Int,
    private val query: String? = null
) : () -> PlantsDataSource {

    override fun invoke(): PlantsDataSource = PlantsDataSource(feedService(), perPage, query)
}

/** The feed backend's service, on a new client that sends the app's token. */
internal fun feedService(): ApiServiceFeed {
    val client = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(AuthTokenInterceptor())
        .build()

    return Retrofit.Builder()
        .baseUrl(BaseUrlHelper.resolve("https://backend.example/api/"))
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build().create(ApiServiceFeed::class.java)
}
