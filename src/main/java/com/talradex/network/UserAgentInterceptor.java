package com.talradex.network;

import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import nnnnnn.knnnnn;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import oooooo.immmmm;

public final class UserAgentInterceptor implements Interceptor {

    private static String USER_AGENT_HEADER_NAME;

    static {
        USER_AGENT_HEADER_NAME = "";
        USER_AGENT_HEADER_NAME = decode(knnnnn.bиии0438043804380438("", '\u00a5', '\u00be', '\u0001'),
                new Class<?>[]{String.class, char.class, char.class, char.class});
    }

    private final String userAgentHeaderValue;

    /**
     * @param userAgentHeaderValue the user agent header value to use in each request.
     */
    UserAgentInterceptor(String userAgentHeaderValue) {
        this.userAgentHeaderValue = userAgentHeaderValue;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder()
                .removeHeader(decode(knnnnn.bи04380438и043804380438("", '\u00c7', '\u0001'),
                        new Class<?>[]{String.class, char.class, char.class},
                        "", 'G', '\u0001'))
                .addHeader(decode(knnnnn.bи04380438и043804380438("", '\u00d1', '\0'),
                        new Class<?>[]{String.class, char.class, char.class},
                        "", 'T', '\u0001'), userAgentHeaderValue);
        OkHttp3.Request.Builder.build.Enter(requestBuilder);
        Request requestWithUserAgent = requestBuilder.build();
        return chain.proceed(requestWithUserAgent);
    }

    // Resolves an obfuscated string through the string decoder, looked up by name.
    private static String decode(String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Method method = immmmm.class.getMethod(methodName, parameterTypes);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
