package net.eltaria;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Retrofit;

/**
 * Adapts a {@link Call Call<R>} to another return type {@code T}.
 */
public interface CallAdapter<R, T> {
    /**
     * Returns the value type this adapter expects from the response body.
     */
    Type responseType();

    /**
     * Returns an instance of {@code T} that wraps {@code call}.
     */
    T adapt(Call<R> call);

    /**
     * Creates {@link net.eltaria.CallAdapter CallAdapter} instances for a return type.
     */
    abstract class Factory {
        /**
         * Returns a call adapter for {@code returnType}, or null if this factory cannot handle it.
         */
        public abstract net.eltaria.CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);

        /**
         * Extracts the upper bound of the generic parameter at {@code index} from {@code type}.
         */
        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            // For example, index 0 of Call<? extends User> gives User.
            return Utils.getParameterUpperBound(index, type);
        }

        /**
         * Extracts the raw class from {@code type}.
         */
        protected static Class<?> getRawType(Type type) {
            // For example, List<String> gives List.class.
            return Utils.getRawType(type);
        }
    }
}
