// Stand-in for com.tencent.mmkv.MMKVLogLevel, the log level of MMKV, whose native library is
// Android-only and can't load on a JVM host (Robolectric). Only the level the app sets
// (Octo.onCreate: MMKV.setLogLevel(MMKVLogLevel.LevelNone)) is declared.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelNone
}
