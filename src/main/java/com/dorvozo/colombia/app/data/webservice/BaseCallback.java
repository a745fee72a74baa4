/*
 * Contract through which asynchronous service calls report either a result or a ServiceError.
 */
package com.dorvozo.colombia.app.data.webservice;

public interface BaseCallback<T> {
    void onSuccess(T response);
    void onFailure(ServiceError message);
}
