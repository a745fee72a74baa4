package com.example.juanhurtado.postsapp.data.webservice;

/**
 * Base callback to handle response to an service call.
 */
public interface BaseCallback<T> {
    /**
     * Called when a success ocurrs.
     */
    void onSuccess(T value);

    /**
     * Called when an error ocurrs.
     */
    void onFailure(ServiceError error);
}
