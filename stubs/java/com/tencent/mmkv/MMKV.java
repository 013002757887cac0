// Stand-in for com.tencent.mmkv.MMKV, whose native library is Android-only and can't load on a
// JVM host (Robolectric): key-value stores kept in files under the app's root, written from the
// app's calls (Octo, MMKVRepositoryImpl, AuthInterceptorKt, setup/settings screens, the widget
// receiver). Each store ID is one java.util.Properties file, <root>/<id>.properties, with typed
// values ("s:" string, "b:" boolean); it is read when the store is first opened and replaced
// atomically on every write, so values survive a new process reading the same root.
// initialize() must run before mmkvWithID(). Initialising again with another root (a new
// Robolectric application has a new filesDir) switches root and drops the open stores; a handle
// kept from before (e.g. a static field) then forwards to the store of its ID under the new root.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class MMKV {
    private static File root;
    private static MMKVLogLevel logLevel;
    /** The open stores by ID; a root switch clears them, so they are read again from the files. */
    private static final Map<String, Store> open = new HashMap<>();

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** Root {@code <filesDir>/mmkv}. */
    public static String initialize(Context context) {
        return initialize(context, new File(context.getFilesDir(), "mmkv").getAbsolutePath());
    }

    public static synchronized String initialize(Context context, String rootDir) {
        File dir = new File(rootDir).getAbsoluteFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("MMKV: cannot create root " + dir);
        }
        if (!dir.equals(root)) {
            root = dir;
            open.clear();
        }
        return dir.getPath();
    }

    /** Kept only: this stand-in writes no log. */
    public static synchronized void setLogLevel(MMKVLogLevel level) {
        logLevel = level;
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (root == null) {
            throw new IllegalStateException("MMKV is not initialized: call MMKV.initialize(context) before mmkvWithID");
        }
        return new MMKV(mmapID);
    }

    private Store store() {
        synchronized (MMKV.class) {
            return open.computeIfAbsent(id, i -> new Store(i, new File(root, URLEncoder.encode(i, StandardCharsets.UTF_8) + ".properties")));
        }
    }

    public String decodeString(String key) {
        Store s = store();
        synchronized (s) {
            String v = s.values.getProperty(key);
            return v != null && v.startsWith("s:") ? v.substring(2) : null;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Store s = store();
        synchronized (s) {
            String v = s.values.getProperty(key);
            return v != null && v.startsWith("b:") ? Boolean.parseBoolean(v.substring(2)) : defaultValue;
        }
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        return store().put(key, value == null ? null : "s:" + value);
    }

    public boolean encode(String key, boolean value) {
        return store().put(key, "b:" + value);
    }

    public String[] allKeys() {
        Store s = store();
        synchronized (s) {
            return s.values.stringPropertyNames().toArray(new String[0]);
        }
    }

    public void removeValuesForKeys(String[] keys) {
        Store s = store();
        synchronized (s) {
            if (keys == null || keys.length == 0) return;
            for (String k : keys) s.values.remove(k);
            s.save();
        }
    }

    /** One store's values, loaded from its file and written back on every change. */
    private static final class Store {
        private final String id;
        private final File file;
        private final Properties values = new Properties();

        Store(String id, File file) {
            this.id = id;
            this.file = file;
            if (file.isFile()) {
                try (InputStream in = Files.newInputStream(file.toPath())) {
                    values.load(in);
                } catch (IOException e) {
                    throw new IllegalStateException("MMKV: cannot read " + file, e);
                }
            }
        }

        synchronized boolean put(String key, String typed) {
            if (typed == null) values.remove(key);
            else values.setProperty(key, typed);
            return save();
        }

        boolean save() {
            File dir = file.getParentFile();
            File tmp = null;
            try {
                Files.createDirectories(dir.toPath());
                tmp = File.createTempFile(file.getName(), ".tmp", dir);
                try (OutputStream out = Files.newOutputStream(tmp.toPath())) {
                    values.store(out, "MMKV " + id);
                }
                Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                return true;
            } catch (IOException e) {
                if (tmp != null) tmp.delete();
                return false;
            }
        }
    }
}
