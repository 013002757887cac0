package dev.bg.octo.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicates that a Retrofit service method requires an API key.
 * When applied to a service method, the corresponding network
 * request will include the key stored at
 * {@code MMKVKeys.Auth.ApiKey}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Authenticated {
}
