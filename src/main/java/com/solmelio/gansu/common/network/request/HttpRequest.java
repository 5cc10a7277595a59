/*
 * Sends one OkHttp call and turns the answer into a Gson object, a string or a file. All three
 * public calls go through send, which resolves url plus path against RepositoryManager.baseUrl,
 * picks query, form or multipart by method and throws IOException on any non-2xx status. Each
 * caller closes the response and catches what the call throws, logging one line.
 */
package com.solmelio.gansu.common.network.request;

import com.google.gson.Gson;
import com.solmelio.gansu.common.network.progress.ProgressHelper.Progress.ProgressListener;
import com.solmelio.gansu.common.network.request.param.HttpMethod;
import com.solmelio.gansu.common.network.request.param.RequestParam;
import com.solmelio.gansu.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One call to the server: the url (plus the path argument) resolves against the base URL. The map
 * goes as query with GET and DOWNLOAD, as a form with POST and as multipart fields with POSTFILE.
 */
public class HttpRequest {
    /**
     * Joined to each path as plain text before resolving: "json/" plus "a.json" gives json/a.json,
     * but "json" plus "a.json" gives jsona.json.
     */
    private final String url;
    private final RepositoryManager repositoryManager;

    public HttpRequest(String url, RepositoryManager repositoryManager) {
        this.url = url;
        this.repositoryManager = repositoryManager;
    }

    public <T> RequestParam<T> param(String name, T value) {
        return new RequestParam<>(name, value);
    }

    /** The JSON answer as the class; on any failure a new instance, whose _success is false. */
    public <T> T request(Class<T> clazz, HttpMethod method, Map<String, String> map, RequestParam<?>... params) {
        T result = null;
        // An empty body makes Gson return null, which the fallback below turns into a fresh
        // instance; that needs a no-argument constructor.
        try (Response response = send("", method, map, params)) {
            result = new Gson().fromJson(response.body().string(), clazz);
        } catch (Exception e) {
            LogUtils.error(url + " " + e);
        }
        try {
            return result != null ? result : clazz.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The body of the answer, or null on failure. */
    public String requestString(String path, HttpMethod method) {
        // The null is the map, so only the path is sent.
        try (Response response = send(path, method, null)) {
            return response.body().string();
        } catch (Exception e) {
            LogUtils.error(url + path + " " + e);
            return null;
        }
    }

    /** Streams the answer into the "file" param and tells the "callback" one; 0 on success, else -1 and no file. */
    public int execute(String path, HttpMethod method, RequestParam<?>... params) {
        File file = null;
        ProgressListener listener = null;
        for (RequestParam<?> param : params) {
            if ("file".equals(param.name)) {
                // Cast before the try, so a value of the wrong type throws out of execute instead
                // of giving -1.
                file = (File) param.value;
            } else if ("callback".equals(param.name)) {
                listener = (ProgressListener) param.value;
            }
        }
        try (Response response = send(path, method, null)) {
            // This is -1 when the length is unknown, and it is passed on as is to every progress
            // call.
            long total = response.body().contentLength();
            long done = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (listener != null) {
                        listener.onProgress(done, total, false);
                    }
                }
            }
            // Runs after both streams closed; for a known 300-byte body the last call is (300,
            // 300, true).
            if (listener != null) {
                listener.onProgress(done, total, true);
            }
            return 0;
        } catch (Exception e) {
            LogUtils.error(url + path + " " + e);
            // Also runs when send failed before the file was opened, removing a file already at
            // that path.
            if (file != null) {
                file.delete();
            }
            return -1;
        }
    }

    private Response send(String path, HttpMethod method, Map<String, String> map, RequestParam<?>... params) throws IOException {
        // An absolute url replaces the base entirely.
        HttpUrl httpUrl = HttpUrl.get(repositoryManager.baseUrl).resolve(url + path);
        HttpUrl.Builder query = httpUrl.newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : (map == null ? Collections.<String, String>emptyMap() : map).entrySet()) {
            query.addQueryParameter(field.getKey(), field.getValue());
            form.add(field.getKey(), field.getValue());
            multipart.addFormDataPart(field.getKey(), field.getValue());
        }
        for (RequestParam<?> param : params) {
            // File params feed only the multipart body, so they travel with POSTFILE alone.
            if (param.value instanceof File) {
                File file = (File) param.value;
                multipart.addFormDataPart(param.name, file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
            }
        }
        Request.Builder builder = new Request.Builder().url(query.build());
        // POST and POSTFILE drop the query so the fields go once, in the body; multipart.build()
        // throws with no parts, so POSTFILE needs a field or a file.
        if (method == HttpMethod.POST || method == HttpMethod.POSTFILE) {
            builder.url(httpUrl).post(method == HttpMethod.POST ? form.build() : multipart.build());
        }
        Response response = repositoryManager.client.newCall(builder.build()).execute();
        // A successful response is the caller's to close.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return response;
    }
}
