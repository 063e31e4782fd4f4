/*
 * Retrofit calls for the store. They list the plants or fertilizers for sale, and post an Order
 * for one numbered item, which returns an OrderResponse.
 */
package com.green.planto.data.api

import com.green.planto.data.responses.FertilizerResponse
import com.green.planto.data.responses.OrderResponse
import com.green.planto.data.responses.StoreResponse
import com.green.planto.models.Order
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiServiceStore {

    /**
     * The number fills the path, so number 3 posts to plant-to-buy/3/order, with the Order as the
     * body.
     */
    @POST("plant-to-buy/{number}/order")
    suspend fun buyPlants(
        @Path("number") number: Int,
        @Body order: Order
    ): OrderResponse

    @GET("plant-to-buy")
    @Headers("Accept: application/json")
    suspend fun getStoreItems(
    ): StoreResponse


    @GET("fertilizer-to-buy")
    @Headers("Accept: application/json")
    suspend fun getFertilizerItems(
    ): FertilizerResponse

    @POST("fertilizer-to-buy/{number}/order")
    suspend fun buyFertilizer(
        @Path("number") number: Int,
        @Body order: Order
    ): OrderResponse
}
