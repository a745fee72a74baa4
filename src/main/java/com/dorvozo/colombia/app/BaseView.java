/*
 * Contract for a view that receives its presenter of type T through one setter.
 */
package com.dorvozo.colombia.app;

public interface BaseView<T>
{
    void setPresenter( T presenter );
}
