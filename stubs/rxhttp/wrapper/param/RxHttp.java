/*
 * Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp), which is not served here: the members the app
 * calls, doing the work with OkHttp, Gson and RxJava. Requests go to the default domain,
 * ApiConfig.baseUrl, unless the system property "ifour.baseUrl" points them elsewhere (the tests
 * and the README start point it at the local config server in stubs/configserver).
 */
package rxhttp.wrapper.param;

import android.util.Log;

import com.calculator.ifour.entity.ApiConfig;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttp {

    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;

    private final String path;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private RxHttp(String path) {
        this.path = path;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(path);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Posts the form off the main thread and parses the JSON answer into type.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type)).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        String url = System.getProperty("ifour.baseUrl", ApiConfig.baseUrl) + path;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        String cacheKey = RxHttpPlugins.cacheKey(url, params);
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " from " + url);
            String body = response.body().string();
            if (debug) Log.d("RxHttp", url + " " + params + " -> " + body);
            RxHttpPlugins.writeCache(cacheKey, body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.readCache(cacheKey);
            if (cached == null) throw e;
            return cached;
        }
    }
}
