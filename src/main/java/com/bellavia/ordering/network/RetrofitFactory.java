package com.bellavia.ordering.network;

import android.content.Context;

import com.bellavia.ServiceEnvironment;
import com.bellavia.ordering.manager.ConfigurationManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the legacy network code for one backend service. The base URL is
 * the one the app's environment gives for that service (so a setting points it at any server), the
 * timeouts are the configuration's, bodies are read and written with Gson, and every call carries
 * the stored session token, except the calls that start a session (login and sign-up).
 */
public final class RetrofitFactory {

    private static final long HTTP_CACHE_SIZE = 10L * 1024 * 1024;

    private RetrofitFactory() {
    }

    public static Retrofit build(ServiceType serviceType, ConfigurationManager configurationManager) {
        return build(serviceType, configurationManager, false);
    }

    /**
     * @param startsSession true for login and sign-up, whose requests carry no stored token
     */
    public static Retrofit build(ServiceType serviceType, ConfigurationManager configurationManager, boolean startsSession) {
        return build(null, serviceType, configurationManager, startsSession);
    }

    /**
     * The context gives the client an HTTP cache in the app's cache folder (used for the menus).
     */
    public static Retrofit build(Context context, ServiceType serviceType, ConfigurationManager configurationManager) {
        return build(context, serviceType, configurationManager, false);
    }

    private static Retrofit build(Context context, ServiceType serviceType, ConfigurationManager configurationManager,
                                  boolean startsSession) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(configurationManager.getConnectTimeoutSeconds(), TimeUnit.SECONDS)
                .readTimeout(configurationManager.getReadTimeoutSeconds(), TimeUnit.SECONDS)
                .writeTimeout(configurationManager.getWriteTimeoutSeconds(), TimeUnit.SECONDS);
        if (context != null) {
            client.cache(new Cache(new File(context.getCacheDir(), "http-" + serviceType.name().toLowerCase()), HTTP_CACHE_SIZE));
        }
        if (!startsSession) {
            client.addInterceptor(chain -> {
                String token = configurationManager.getAuthToken();
                Request request = chain.request();
                if (token != null && !token.isEmpty()) {
                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                }
                return chain.proceed(request);
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl(serviceType))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static String baseUrl(ServiceType serviceType) {
        ServiceEnvironment environment = new ServiceEnvironment(0);
        switch (serviceType) {
            case ANNOUNCEMENTS_API:
                return environment.aemBaseUrl();
            case PAYEEZY_API:
                return environment.baseUrl();
            default:
                return environment.getServicesUrl();
        }
    }
}
