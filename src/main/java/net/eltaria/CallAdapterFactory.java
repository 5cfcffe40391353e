/*
 * Supplies Retrofit converters for bodies that need no parsing. Raw OkHttp request bodies pass
 * through unchanged, and response bodies requested as ResponseBody, Void or Kotlin Unit are
 * handled here. Any other type gets null, so the next converter factory in Retrofit's chain can
 * claim it. Each converter is a stateless singleton; the only mutable state is the flag that stops
 * Unit lookups once Kotlin proves absent.
 */
package net.eltaria;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

/**
 * Converter factory for raw request and response bodies, {@link Void} and {@link Unit}.
 */
final class CallAdapterFactory extends Converter.Factory {
    // Cleared once Unit turns out to be missing at runtime.
    private boolean unitSupported = true;

    /**
     * Returns the given request body itself, so a RequestBody parameter is sent exactly as
     * supplied.
     */
    static final class IdentityBodyConverter implements Converter<RequestBody, RequestBody> {
        static final net.eltaria.CallAdapterFactory.IdentityBodyConverter INSTANCE = new net.eltaria.CallAdapterFactory.IdentityBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    static final class BodyCloseConverter implements Converter<ResponseBody, ResponseBody> {
        static final net.eltaria.CallAdapterFactory.BodyCloseConverter INSTANCE = new net.eltaria.CallAdapterFactory.BodyCloseConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            try {
                return Utils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    static final class IdentityConverter implements Converter<ResponseBody, ResponseBody> {
        static final net.eltaria.CallAdapterFactory.IdentityConverter INSTANCE = new net.eltaria.CallAdapterFactory.IdentityConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    /**
     * Calls toString on the value, so a null value throws NullPointerException.
     */
    static final class ToStringConverter implements Converter<Object, String> {
        static final net.eltaria.CallAdapterFactory.ToStringConverter INSTANCE = new net.eltaria.CallAdapterFactory.ToStringConverter();

        @Override
        public String convert(Object value) {
            return value.toString();
        }
    }

    /**
     * Closes the body without reading it and returns the Unit singleton.
     */
    static final class UnitConverter implements Converter<ResponseBody, Unit> {
        static final net.eltaria.CallAdapterFactory.UnitConverter INSTANCE = new net.eltaria.CallAdapterFactory.UnitConverter();

        @Override
        public Unit convert(ResponseBody value) {
            value.close();
            return Unit.INSTANCE;
        }
    }

    /**
     * Closes the body without reading it; the only Void value is null.
     */
    static final class VoidConverter implements Converter<ResponseBody, Void> {
        static final net.eltaria.CallAdapterFactory.VoidConverter INSTANCE = new net.eltaria.CallAdapterFactory.VoidConverter();

        @Override
        public Void convert(ResponseBody value) {
            value.close();
            return null;
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            return Utils.hasAnnotation(annotations, Streaming.class) ? net.eltaria.CallAdapterFactory.IdentityConverter.INSTANCE : net.eltaria.CallAdapterFactory.BodyCloseConverter.INSTANCE;
        } else if (type == Void.class) {
            return net.eltaria.CallAdapterFactory.VoidConverter.INSTANCE;
        } else {
            if (this.unitSupported) {
                try {
                    // Referencing Unit.class loads the Kotlin class at this point, which throws
                    // NoClassDefFoundError when Kotlin is absent; the catch turns off this check
                    // for later calls, and null is returned.
                    if (type == Unit.class) {
                        return net.eltaria.CallAdapterFactory.UnitConverter.INSTANCE;
                    }
                } catch (NoClassDefFoundError ignored) {
                    this.unitSupported = false;
                }
            }

            return null;
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Checks the raw class, so a subclass or parameterized type whose raw class extends
        // RequestBody also matches; anything else returns null for other factories.
        if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
            return net.eltaria.CallAdapterFactory.IdentityBodyConverter.INSTANCE;
        }
        return null;
    }
}
