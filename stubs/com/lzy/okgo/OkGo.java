// Stand-in for the OkGo library (not served by any registry): global OkHttp settings and the
// OkHttpClient built from them. Setting the JVM property camerascan.backend (e.g.
// "http://127.0.0.1:8080") sends every request to that scheme, host and port instead.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.CookieStore;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class OkGo {
    private static Application context;
    private static OkGo instance;

    /**
     * Defaults here are 10 s for each timeout, where OkGo's own default is 60 s.
     */
    private long connectTimeout = 10000L;
    private long readTimeout = 10000L;
    private long writeTimeout = 10000L;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1L;
    private int retryCount = 0;
    private CookieStore cookieStore;
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;
    private OkHttpClient client;
    /**
     * Kept responses live only in this map and are lost with the process, while OkGo itself keeps
     * its cache in a database.
     */
    private final Map<String, Cached> cache = new HashMap<>();

    private static class Cached {
        final byte[] bytes;
        final MediaType type;
        final long time = System.currentTimeMillis();

        Cached(byte[] bytes, MediaType type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** Keeps the app and starts from a fresh instance (default settings, empty response cache). */
    public static synchronized void init(Application app) {
        context = app;
        // OkGo itself only keeps the app in init. Here the instance is replaced as well, so
        // timeouts, cookie store, certificates and kept responses set before init are dropped.
        instance = new OkGo();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** The app given to init, or null. */
    public static Application getContext() {
        // OkGo itself throws IllegalStateException when init was never called. Here null comes
        // back instead, which PersistentCookieStore.load takes to mean memory-only cookies.
        return context;
    }

    private OkGo changed() {
        client = null;
        return this;
    }

    public synchronized OkGo setConnectTimeout(long ms) {
        connectTimeout = ms;
        return changed();
    }

    public synchronized OkGo setReadTimeOut(long ms) {
        readTimeout = ms;
        return changed();
    }

    public synchronized OkGo setWriteTimeOut(long ms) {
        writeTimeout = ms;
        return changed();
    }

    public synchronized OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode == null ? CacheMode.NO_CACHE : mode;
        return changed();
    }

    /** -1 means a kept response never expires. */
    public synchronized OkGo setCacheTime(long ms) {
        cacheTime = ms;
        return changed();
    }

    public synchronized OkGo setRetryCount(int count) {
        retryCount = Math.max(0, count);
        return changed();
    }

    public synchronized OkGo setCookieStore(CookieStore store) {
        cookieStore = store;
        return changed();
    }

    /** With no certificates the platform's default trust is kept; otherwise exactly these are trusted. */
    public synchronized OkGo setCertificates(InputStream... certificates) {
        client = null;
        if (certificates == null || certificates.length == 0) {
            sslSocketFactory = null;
            trustManager = null;
            return this;
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            for (int i = 0; i < certificates.length; i++) {
                try (InputStream in = certificates[i]) {
                    Certificate cert = factory.generateCertificate(in);
                    keyStore.setCertificateEntry("cert" + i, cert);
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            X509TrustManager tm = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{tm}, null);
            sslSocketFactory = ssl.getSocketFactory();
            trustManager = tm;
        } catch (Exception e) {
            throw new IllegalArgumentException("bad certificates", e);
        }
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client != null) {
            return client;
        }
        final CookieStore store = cookieStore;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(OkGo::redirectToBackend);
        if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            final long maxAge = cacheTime;
            builder.addInterceptor(chain -> readCacheOnFailure(chain, maxAge));
        }
        final int retries = retryCount;
        builder.addInterceptor(chain -> retry(chain, retries));
        if (store != null) {
            builder.cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    store.saveCookies(url, cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    return store.loadCookies(url);
                }
            });
        }
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }
        client = builder.build();
        return client;
    }

    private static Response redirectToBackend(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String base = System.getProperty("camerascan.backend");
        HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    private static Response retry(Interceptor.Chain chain, int retries) throws IOException {
        IOException failure = null;
        for (int i = 0; i <= retries && !chain.call().isCanceled(); i++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure != null ? failure : new IOException("Canceled");
    }

    private Response readCacheOnFailure(Interceptor.Chain chain, long maxAge) throws IOException {
        Request request = chain.request();
        String key = cacheKey(request);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Cached kept;
            synchronized (cache) {
                kept = cache.get(key);
            }
            if (kept == null || (maxAge != -1 && System.currentTimeMillis() - kept.time > maxAge)) {
                throw e;
            }
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(ResponseBody.create(kept.bytes, kept.type)).build();
        }
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            return response;
        }
        MediaType type = body.contentType();
        byte[] bytes = body.bytes();
        synchronized (cache) {
            cache.put(key, new Cached(bytes, type));
        }
        return response.newBuilder().body(ResponseBody.create(bytes, type)).build();
    }

    private static String cacheKey(Request request) throws IOException {
        Buffer buffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(buffer);
        }
        return request.method() + " " + request.url() + " " + buffer.readByteString().hex();
    }
}
