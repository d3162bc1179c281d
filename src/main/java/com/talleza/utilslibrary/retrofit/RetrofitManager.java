/*
 * Process-wide cache of Retrofit instances keyed by base URL, each with its own OkHttp client.
 * Each client gets 20-second timeouts, the bundled certificate for https URLs, and an interceptor
 * that adds Authorization and Accept-Language headers from the shared RequestConfig. The
 * interceptor reads the config on every request, so setConfig and setToken also affect clients
 * built earlier.
 */
package com.talleza.utilslibrary.retrofit;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static volatile RetrofitManager instance = null;
    private Context context;
    private Map<String, Retrofit> retrofits;
    private RequestConfig config;

    private RetrofitManager(Context context) {
        this.retrofits = new HashMap<>();
        // Only the application context is kept, so the singleton does not hold on to an Activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking over the volatile field. The context argument matters only on the
     * call that creates the instance; later calls ignore it.
     */
    public static RetrofitManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager(context);
                }
            }
        }
        return instance;
    }

    private OkHttpClient createClient(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);

        // Plain http URLs keep OkHttp's default trust settings. The prefix check is
        // case-sensitive.
        if (baseUrl.startsWith("https")) {
            SslConfigurer.configureSsl(context, builder);
        }

        builder.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Only the exact value en selects English. A null config, a null language or any
                // other code falls back to Chinese.
                String language = config != null && "en".equals(config.getLanguage()) ? "en-US,en" : "zh-CN,zh";
                // With no config the header becomes "Bearer " with nothing after it. A config
                // whose token is null gives "Bearer null" through string concatenation.
                String token = config != null ? config.getToken() : "";
                Request request = original.newBuilder()
                        .header("Authorization", "Bearer " + token)
                        .header("Accept-Language", language)
                        .method(original.method(), original.body())
                        .build();

                return chain.proceed(request);
            }
        });

        return builder.build();
    }

    public Retrofit getRetrofit(String baseUrl) {
        // Keys are compared as exact strings, so two spellings of the same host get separate
        // clients. Retrofit also requires the base URL to end with a slash.
        if (retrofits.containsKey(baseUrl)) {
            return retrofits.get(baseUrl);
        }
        OkHttpClient client = createClient(baseUrl);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        retrofits.put(baseUrl, retrofit);
        return retrofit;
    }

    public void setConfig(RequestConfig config) {
        this.config = config;
    }

    public void setToken(String token) {
        // setConfig must have been called first, because this writes into the existing config
        // object.
        this.config.setToken(token);
    }
}
