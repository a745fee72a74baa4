package com.dorvozo.colombia.app.data.webservice;

/**
 * Why a call failed, in words the screens can show.
 */
public class ServiceError {
    private String message;

    public ServiceError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
