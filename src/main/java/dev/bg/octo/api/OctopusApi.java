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
     * tariffCode fills two path slots. Code T and region A give
     * /v1/products/T/electricity-tariffs/E-1R-T-A/standard-unit-rates.
     */
    @GET("/v1/products/{tariffCode}/electricity-tariffs/E-1R-{tariffCode}-{regionCode}/standard-unit-rates")
    Object getAgileTariffs(@Path("tariffCode") String tariffCode, @Path("regionCode") String regionCode, Continuation<? super AgileTariffResponse> continuation);

    /**
     * Takes no Authorization parameter, unlike the GraphQL calls. resolution is sent as page_size,
     * so it caps how many readings one page returns.
     */
    @Authenticated
    @GET("/v1/electricity-meter-points/{mpan}/meters/{serial_number}/consumption")
    Object getConsumption(@Path("mpan") String mpan, @Path("serial_number") String meterSerialNumber, @Query("period_from") String dateFrom, @Query("page_size") int resolution, Continuation<? super ConsumptionResponse> continuation);

    /**
     * All three GraphQL calls share this endpoint. The request body picks the operation, and the
     * response type must match it.
     */
    @POST("/v1/graphql/")
    Object getAccountDetails(@Header("Authorization") String authorization, @Body GraphQLRequest requestBody, Continuation<? super GraphQLResponse<AccountDetailsResponse>> continuation);

    /**
     * Sends no Authorization header, unlike the other two GraphQL calls.
     */
    @POST("/v1/graphql/")
    Object obtainKrakenToken(@Body GraphQLRequest requestBody, Continuation<? super GraphQLResponse<ObtainKrakenTokenResponse>> continuation);

    @POST("/v1/graphql/")
    Object getPropertyDetails(@Header("Authorization") String authorization, @Body GraphQLRequest requestBody, Continuation<? super GraphQLResponse<PropertyDetailsResponse>> continuation);
}
