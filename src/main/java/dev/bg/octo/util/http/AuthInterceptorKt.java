package dev.bg.octo.util.http;

import com.tencent.mmkv.MMKV;

import dev.bg.octo.data.internal.MMKVKeys;

/** MMKV instance holding the stored API key */
public abstract class AuthInterceptorKt {
    /**
     * Opened once, when this class is first used. MMKV must already be initialized by then.
     */
    public static final MMKV authMMKV = MMKV.mmkvWithID(MMKVKeys.Auth.ID.getKey());
}
