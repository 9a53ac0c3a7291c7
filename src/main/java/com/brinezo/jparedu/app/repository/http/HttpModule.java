/*
 * createApi builds one ApiService on an OkHttp client whose interceptor calls baseUrl() again for
 * each request. This means a change to webType or to a developer address takes effect without
 * rebuilding the client. The path prefix, however, comes from the Retrofit base that was read once
 * at creation.
 */
package com.brinezo.jparedu.app.repository.http;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.utils.SPUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络模块：每次请求按 SPUtils "webType"（1 正式、2 测试、3 开发者甲、4 开发者乙）选择服务器地址，
 * 并带上登录 token。地址来自 res/values/server.xml，可用同名 Java 系统属性 "jparedu.server_*" 覆盖。
 */
public final class HttpModule {

    /**
     * Only static methods are offered, so no instances are made.
     */
    private HttpModule() {
    }

    public static ApiService createApi() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // HttpUrl.get throws IllegalArgumentException if the chosen string is not a
                    // valid http or https URL, which fails that request.
                    HttpUrl base = HttpUrl.get(baseUrl());
                    // Only scheme, host and port are replaced. For example, a client created with
                    // the formal server and then switched to webType 2 sends requests to the test
                    // host with the formal base path.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                    // header() replaces any existing token header; with no saved token it sends an
                    // empty string instead of leaving the header out.
                    return chain.proceed(request.newBuilder().url(url)
                            .header("token", SPUtils.getInstance().getString("user_token", "")).build());
                })
                .build();
        // baseUrl() is read once here, and Retrofit's build throws unless this URL ends with a
        // slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static String baseUrl() {
        SPUtils sp = SPUtils.getInstance();
        // Any stored value other than 2, 3 or 4, and a missing key, fall through to the formal
        // server.
        switch (sp.getInt("webType", 1)) {
            case 2:
                return setting("server_test", R.string.server_test);
            case 3:
                // The dev setting is a format pattern filled with the saved dev_a value, or "239"
                // if none is saved; case 4 uses the same pattern with dev_b.
                return String.format(setting("server_dev", R.string.server_dev), sp.getString("dev_a", "239"));
            case 4:
                return String.format(setting("server_dev", R.string.server_dev), sp.getString("dev_b", "179"));
            default:
                return setting("server_formal", R.string.server_formal);
        }
    }

    private static String setting(String name, int defaultRes) {
        // A system property named "jparedu." plus the name wins; otherwise the string resource is
        // read through ApplicationMine.getInstance(), which must already be available.
        return System.getProperty("jparedu." + name, ApplicationMine.getInstance().getString(defaultRes));
    }
}
