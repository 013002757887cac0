/*
 * Declares the Retrofit calls to the tariff, consumption and GraphQL endpoints, each a suspend
 * function that returns the parsed response body.
 */
package dev.bg.octo.api;

import dev.bg.octo.data.request.GraphQLRequest;
import dev.bg.octo.data.response.AccountDetailsResponse;
import dev.bg.octo.data.response.AgileTariffResponse;
import dev.bg.octo.data.response.ConsumptionResponse;
import dev.bg.octo.data.response.GraphQLResponse;
import dev.bg.octo.data.response.ObtainKrakenTokenResponse;
import dev.bg.octo.data.response.PropertyDetailsResponse;
import dev.bg.octo.util.Authenticated;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OctopusApi {
    /**
     * Both {tariffCode} slots take the same argument, so tariffCode T and region R give
     * /v1/products/T/electricity-tariffs/E-1R-T-R/standard-unit-rates.
     */
    @GET("/v1/products/{tariffCode}/electricity-tariffs/E-1R-{tariffCode}-{regionCode}/standard-unit-rates")
    suspend fun getAgileTariffs(@Path("tariffCode") tariffCode: String, @Path("regionCode") region: String): AgileTariffResponse

    /**
     * Sends period_from and page_size as query parameters, and the resolution argument becomes
     * page_size.
     */
    @Authenticated
    @GET("/v1/electricity-meter-points/{mpan}/meters/{serial_number}/consumption")
    suspend fun getConsumption(@Path("mpan") mpan: String, @Path("serial_number") meterSerialNumber: String, @Query("period_from") dateFrom: String, @Query("page_size") resolution: Int): ConsumptionResponse

    /**
     * The three GraphQL calls share one URL and differ in headers, request body and response type;
     * this one passes token unchanged as the Authorization header.
     */
    @POST("/v1/graphql/")
    suspend fun getAccountDetails(@Header("Authorization") token: String, @Body request: GraphQLRequest): GraphQLResponse<AccountDetailsResponse>

    @POST("/v1/graphql/")
    suspend fun obtainKrakenToken(@Body requestBody: GraphQLRequest): GraphQLResponse<ObtainKrakenTokenResponse>

    @POST("/v1/graphql/")
    suspend fun getPropertyDetails(@Header("Authorization") token: String, @Body request: GraphQLRequest): GraphQLResponse<PropertyDetailsResponse>
}
