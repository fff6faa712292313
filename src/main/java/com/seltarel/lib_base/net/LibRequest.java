/*
 * Sends requests through OkGo's OkHttp client and delivers every outcome on the main thread
 * through a Handler. sendPost and sendGet turn a parameter map into a POST body or query string
 * and pass the request to send. send parses the reply as BaseBack and routes it to onSuccessCall
 * or onFailedCall. downLoadGet instead streams a raw GET body into a file and reports through
 * IBaseRequestImp. A network failure reports code -1 with NET_ERROR.
 */
package com.seltarel.lib_base.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.seltarel.lib_base.funinterfaces.IBaseRequestImp;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Sends the Api's requests through OkGo's client and answers on the main thread.
 */
public class LibRequest {
    private static final String NET_ERROR = "网络连接失败";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * Fields go form-encoded; with a File among them, as multipart with each File as a file part.
     */
    public void sendPost(String url, Map<String, Object> map, ARequstCall<BaseBack> call) {
        // A single File value switches the whole body to multipart. For example, {name=a,
        // avatar=File} gives two form-data parts, and the second carries the file's name and
        // bytes.
        boolean hasFile = false;
        for (Object value : map.values()) {
            hasFile |= value instanceof File;
        }
        RequestBody body;
        if (hasFile) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(file, MediaType.get("application/octet-stream")));
                } else {
                    // Non-file values go through String.valueOf, so a null value is sent as the
                    // text "null".
                    multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            // Fields are added in the map's iteration order; a TreeMap, like the one LibApi holds,
            // sends them sorted by key.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = form.build();
        }
        send(new Request.Builder().url(url).post(body).build(), call);
    }

    public void sendGet(String url, Map<String, Object> map, ARequstCall<BaseBack> call) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url before any request or
        // callback. addQueryParameter percent-encodes names and values.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().url(builder.build()).build(), call);
    }

    /**
     * Saves the body of a GET of url as path/name.
     */
    public void downLoadGet(String url, String path, String name, final IBaseRequestImp<File> callback) {
        OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> callback.onRequestError(-1, NET_ERROR));
            }

            @Override
            public void onResponse(Call c, Response response) {
                // Closing the response in try-with-resources releases the connection on every
                // path, including the early return.
                try (Response r = response) {
                    // A non-2xx status reports the HTTP code and reason phrase, and writes no
                    // file.
                    if (!r.isSuccessful()) {
                        main.post(() -> callback.onRequestError(r.code(), r.message()));
                        return;
                    }
                    // The path folder must already exist. If it doesn't, opening the sink throws
                    // an IOException, which is reported as -1 with NET_ERROR. An existing file
                    // with the same name is overwritten.
                    File file = new File(path, name);
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(r.body().source());
                    }
                    main.post(() -> callback.onRequestSuccess(file));
                } catch (IOException e) {
                    main.post(() -> callback.onRequestError(-1, NET_ERROR));
                }
            }
        });
    }

    private void send(Request request, final ARequstCall<BaseBack> call) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> call.onFailedCall(-1, NET_ERROR));
            }

            @Override
            public void onResponse(Call c, Response response) {
                BaseBack back = null;
                // The status is read before the body because the response is closed afterwards.
                // Any status is parsed for a BaseBack, so a server's error JSON still reaches the
                // caller with its own code and message.
                int code = response.code();
                try (Response r = response) {
                    // A body that can't be read or isn't JSON leaves back null, and so does an
                    // empty body, for which Gson returns null.
                    back = gson.fromJson(r.body().string(), BaseBack.class);
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
                final BaseBack reply = back;
                main.post(() -> {
                    // With no parsed reply, the HTTP status stands as the code; for example, a 502
                    // HTML page gives onFailedCall(502, NET_ERROR).
                    if (reply == null) {
                        call.onFailedCall(code, NET_ERROR);
                    } else if (reply.isSuccess()) {
                        call.onSuccessCall(reply);
                    } else {
                        // A parsed reply whose code isn't 200 passes its own values on; for
                        // example, {"code":401,"message":"x"} gives onFailedCall(401, "x").
                        call.onFailedCall(reply.getCode(), reply.getMessage());
                    }
                });
            }
        });
    }
}
