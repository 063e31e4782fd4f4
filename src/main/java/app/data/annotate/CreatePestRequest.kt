/*
 * Builds a new PestDataSource from pestId, name and a freshly created ApiServicePest each time
 * invoke runs. Because the class is a () -> PestDataSource function type, an instance can be
 * passed wherever a zero-argument factory of that type is expected.
 */
package app.data.annotate

import com.green.planto.datasource.PestDataSource as PestPagingSource
import com.green.planto.data.api.ApiServicePest
import ir.zenvadex.helper.BaseUrlHelper
import com.green.planto.data.api.AuthTokenInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CreatePestRequest(private val pestId: Int, private val name: String) : () -> PestPagingSource {
    /**
     * There is no try here, so setup errors such as a rejected base URL propagate straight to the
     * caller.
     */
    override fun invoke(): PestPagingSource {
        val client = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .addInterceptor(AuthTokenInterceptor())
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(BaseUrlHelper.resolve("https://api.garden.example/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        val apiServicePest: ApiServicePest = retrofit.create(ApiServicePest::class.java)

        return PestPagingSource(apiServicePest, pestId, name)
    }
}
