/*
 * Makes one Retrofit on first use and hands out services whose methods block and return the parsed
 * body instead of a Call. An HTTP error status or an exception during the call becomes a
 * DataResponse failure rather than being thrown.
 */
package com.hc.friendtrack.net;

import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.utils.AppInfoUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit against the backend named by the manifest's API_BASE_URL. Service methods return the
 * DataResponse itself: the call runs on the calling thread, and a failed call gives an
 * unsuccessful DataResponse with a message.
 */
public class HttpUtils {
    private static Retrofit retrofit;

    /**
     * Used for every method whatever its return type, so a method must declare DataResponse: a
     * failure is returned as a DataResponse regardless of the declared type.
     */
    private static final CallAdapter.Factory DIRECT = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // The full declared type, e.g. DataResponse<LoginRes>, is what Gson parses the
                    // body into.
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    try {
                        // Blocks the current thread; on the main thread Android throws
                        // NetworkOnMainThreadException, which becomes a network-error failure
                        // below.
                        Response<Object> response = call.execute();
                        // A 2xx reply with an empty body also fails; a 500 reply gives the
                        // server-error message ending in 500.
                        if (response.isSuccessful() && response.body() != null) {
                            return response.body();
                        }
                        return DataResponse.failure("服务器错误：" + response.code());
                    } catch (Exception e) {
                        // An exception without a message makes the text end in "null".
                        return DataResponse.failure("网络错误：" + e.getMessage());
                    }
                }
            };
        }
    };

    /**
     * synchronized so that threads racing on first use share one Retrofit; Retrofit rejects a base
     * URL that does not end in "/".
     */
    public static synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppInfoUtils.metadata("API_BASE_URL"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(DIRECT)
                    .build();
        }
        return retrofit.create(service);
    }
}
