package net.eltaria;

/**
 * Receives the outcome of an asynchronous {@link Call}.
 */
public interface Callback<T> {
    /**
     * Invoked when the call fails.
     */
    void onFailure(Call<T> call, Throwable t);

    /** Invoked for a received response. */
    void onResponse(Call<T> call, retrofit2.Response<T> response);
}
