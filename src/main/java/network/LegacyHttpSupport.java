/*
 * Replaces the builder's connection specs with two: MODERN_TLS limited to TLS 1.2 for https, and
 * cleartext for http URLs. The builder is changed and returned, so calls can be chained.
 */
package network;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

/**
 * Client set-up for old Android versions (API 24 and below), which do not offer TLS 1.2 by
 * default: asks for it explicitly, keeping plain HTTP.
 */
public class LegacyHttpSupport {
    public static final LegacyHttpSupport INSTANCE = new LegacyHttpSupport();

    public OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        ConnectionSpec tls = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build();
        return builder.connectionSpecs(Arrays.asList(tls, ConnectionSpec.CLEARTEXT));
    }
}
