package net.eltaria;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Response;

/**
 * A prepared request that can be executed, enqueued, canceled or cloned.
 */
public interface Call<T> extends Cloneable {
    /**
     * Runs the request synchronously and returns its response.
     *
     * @throws IOException if the request fails.
     */
    Response<T> execute() throws IOException;

    /**
     * Runs the request asynchronously and reports the outcome to {@code callback}.
     */
    void enqueue(Callback<T> callback);

    /**
     * Cancels the request.
     */
    void cancel();

    /** Returns true if this call has been canceled. */
    boolean isCanceled();

    /**
     * Returns the HTTP request that this call sends.
     */
    Request request();

    /**
     * Creates a new call for the same request.
     */
    Call<T> clone();
}
