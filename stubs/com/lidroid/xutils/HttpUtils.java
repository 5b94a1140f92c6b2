/*
 * Stand-in for xUtils 2.x HttpUtils (no registry serves xUtils): only the members the app calls.
 * It runs each request for real with Apache HttpClient 4 on a worker thread and delivers the
 * callbacks on the main looper. Requests follow the JVM's proxy setting (http.proxyHost / http.proxyPort).
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.util.EntityUtils;

import java.net.ProxySelector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });

    private final DefaultHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    public HttpUtils() {
        client = new DefaultHttpClient();
        client.setRoutePlanner(new ProxySelectorRoutePlanner(
                client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
    }

    public HttpClient getHttpClient() {
        return client;
    }

    /**
     * Returns nothing and only takes String callbacks, while xUtils 2.x send is generic and
     * returns an HttpHandler that the caller can use to cancel the request.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        callBack.onStart();
        WORKERS.execute(() -> {
            try {
                HttpUriRequest request;
                if (method == HttpRequest.HttpMethod.GET) {
                    String query = params == null || params.getBodyParams().isEmpty() ? ""
                            : (url.contains("?") ? "&" : "?") + EntityUtils.toString(
                            new UrlEncodedFormEntity(params.getBodyParams(), "UTF-8"));
                    request = new HttpGet(url + query);
                } else {
                    HttpPost post = new HttpPost(url);
                    if (params != null) {
                        post.setEntity(new UrlEncodedFormEntity(params.getBodyParams(), "UTF-8"));
                    }
                    request = post;
                }
                String body;
                int status;
                synchronized (client) {
                    HttpResponse response = client.execute(request);
                    status = response.getStatusLine().getStatusCode();
                    body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
                }
                if (status >= 300) {
                    main.post(() -> callBack.onFailure(new HttpException(status, body), body));
                } else {
                    main.post(() -> callBack.onSuccess(new ResponseInfo<>(body)));
                }
            } catch (Exception e) {
                main.post(() -> callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage())));
            }
        });
    }
}
