/*
 * Starts a JDK HttpServer on a free loopback port and points RetrofitFactory at it through the
 * system property named by BASE_URL_PROPERTY. It then makes one form-encoded POST through an
 * interface declared here. The handler records the request path and body and replies with a fixed
 * JSON envelope. The test checks that the call reached that host with its field encoded, and that
 * code, msg and data were read from the reply. Afterwards it restores the property and stops the
 * server.
 */
package com.star.baselibrary.net.retrofit;

import static org.junit.Assert.assertEquals;


import com.star.baselibrary.entity.BaseResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Every API call goes to the base URL set by the api.base.url property, form-encoded, and its envelope is read. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitFactoryTest {

    interface InitApi {
        @FormUrlEncoded
        @POST("api.php?s=Common.appInit")
        Observable<BaseResponse<String>> initApp(@FieldMap Map<String, Object> params);
    }

    @Test
    public void callGoesToTheConfiguredServerAndItsEnvelopeIsRead() throws Exception {
        AtomicReference<String> request = new AtomicReference<>();
        // Port 0 lets the OS pick a free port; the real one is read back from getAddress() below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Stored as the URI, a space, then the raw body, which gives the single string
            // compared below.
            request.set(exchange.getRequestURI() + " " + read(exchange.getRequestBody()));
            byte[] reply = "{\"code\":1003,\"msg\":\"need login\",\"data\":\"x\"}".getBytes(StandardCharsets.UTF_8);
            // The length passed is the byte count of the UTF-8 reply, not its character count.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // Saved so the finally block can put back the previous value, or clear the property if
        // none was set.
        String old = System.getProperty(RetrofitFactory.BASE_URL_PROPERTY);
        System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            // blockingFirst waits on the test thread for the first response the Observable emits.
            BaseResponse<String> response = RetrofitFactory.getInstance().create(InitApi.class)
                    .initApp(Collections.singletonMap("time", "1000")).blockingFirst();

            // The expected string allows no form fields or query parameters beyond the ones given
            // in the call.
            assertEquals("/api.php?s=Common.appInit time=1000", request.get());
            assertEquals(1003, response.getCode());
            assertEquals("need login", response.getMsg());
            assertEquals("x", response.getData());
        } finally {
            if (old == null) {
                System.clearProperty(RetrofitFactory.BASE_URL_PROPERTY);
            } else {
                System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, old);
            }
            server.stop(0);
        }
    }

    /**
     * Reads the stream to its end in 1 KB chunks and decodes the bytes as UTF-8; the stream is not
     * closed here.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
