/*
 * Retrofit calls that post immediate or scheduled ntfy notifications. Each call passes its target
 * through @Url and gets back the raw Response, so the caller checks the status.
 */
package dev.bg.octo.api;

import dev.bg.octo.data.request.NtfyNotificationRequest;
import dev.bg.octo.data.request.NtfyScheduledNotificationRequest;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface NtfyApi {
    @POST
    suspend fun ntfyNotification(@Url url: String, @Body body: NtfyNotificationRequest): Response<Any>

    @POST
    suspend fun scheduleNtfyNotification(@Url url: String, @Body body: NtfyScheduledNotificationRequest): Response<Any>
}
