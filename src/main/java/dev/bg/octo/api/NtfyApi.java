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
    Object ntfyNotification(@Url String url, @Body NtfyNotificationRequest body, Continuation<? super Response<Object>> continuation);

    @POST
    Object scheduleNtfyNotification(@Url String url, @Body NtfyScheduledNotificationRequest body, Continuation<? super Response<Object>> continuation);
}
