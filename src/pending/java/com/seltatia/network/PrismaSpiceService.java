/*
 * Sets up a Retrofit RestAdapter for the PrismaAPI interface. Its endpoint comes from the
 * host_address string resource, it sends requests through a RequestInterceptor and it uses the
 * converter from r(). The HTTP client underneath is an OkHttpClient that pins one host's
 * certificate and, when setup succeeds, limits connections to TLS 1.2 through TlsSocketFactory.
 */
package com.seltatia.network;

import com.renrevo.R;
import com.newrelic.agent.android.instrumentation.retrofit.RetrofitInstrumentation;
import com.squareup.okhttp.CertificatePinner;
import com.squareup.okhttp.ConnectionSpec;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.TlsVersion;

import java.util.Collections;

import javax.net.ssl.SSLContext;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;

public class PrismaSpiceService extends com.c.a.a.f.a_2 {
    @Override
    public void onCreate() {
        super.onCreate();

        b(PrismaAPI.class);
    }

    @Override
    protected RestAdapter.Builder q() {
        // Log level NONE means the AndroidLog tag is set but nothing is written.
        RestAdapter.Builder builder = new RestAdapter.Builder().setEndpoint(p()).setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog("Lumen")).setRequestInterceptor(new RequestInterceptor());
        OkClient client = new OkClient(createOkHttpClient());

        RestAdapter.Builder clientBuilder;
        // builder is declared as RestAdapter.Builder and was just built, so this test holds and
        // the client is set through RetrofitInstrumentation.
        if (builder instanceof RestAdapter.Builder) {
            clientBuilder = RetrofitInstrumentation.setClient((RestAdapter.Builder) builder, client);
        } else {
            clientBuilder = builder.setClient(client);
        }

        return clientBuilder.setConverter(r());
    }

    @Override
    protected String p() {
        return getString(R.string.host_address);
    }

    private OkHttpClient createOkHttpClient() {
        OkHttpClient client = new OkHttpClient();

        // Only connections to this one host are checked against the pin; other hosts are not
        // pinned.
        client.setCertificatePinner(new CertificatePinner.Builder().add("api2.lumen.example", "sha1/yJUTaAGXKAosVcP805D1OgU7yfs=").build());

        try {
            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            // Null key managers, trust managers and random source make SSLContext use the platform
            // defaults.
            sc.init(null, null, null);
            client.setSslSocketFactory(new TlsSocketFactory(sc.getSocketFactory()));

            // Keeps the MODERN_TLS cipher suites but allows only the TLS 1.2 protocol version.
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build();

            // The socket factory is set before the specs, so a failure here still leaves the TLS
            // 1.2 factory in place.
            client.setConnectionSpecs(Collections.singletonList(cs));
        } catch (Exception exc) {
            // TLS 1.2 setup failed; the client keeps whatever was already set.
        }

        return client;
    }
}
