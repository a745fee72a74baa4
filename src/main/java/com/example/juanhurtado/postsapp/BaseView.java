/*
 * Contract for views that receive their presenter of type T.
 */
package com.example.juanhurtado.postsapp;

public interface BaseView <T>{

    void setPresenter(T presenter);
}
