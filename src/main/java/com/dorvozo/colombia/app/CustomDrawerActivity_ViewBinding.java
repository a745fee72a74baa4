/*
 * Binds CustomDrawerActivity's banner image and update button to their layout views by id, and
 * clears both fields again on unbind.
 */
package com.dorvozo.colombia.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomDrawerActivity_ViewBinding implements Unbinder
{
    private CustomDrawerActivity target;

    @UiThread
    public CustomDrawerActivity_ViewBinding( CustomDrawerActivity target )
    {
        // Without an explicit root view, lookups start from the activity window's decor view.
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public CustomDrawerActivity_ViewBinding( CustomDrawerActivity target, View source )
    {
        this.target = target;

        // Each lookup is required: a missing or wrongly typed view fails with a message naming the
        // field.
        target.ivPublicidad = Utils.findRequiredViewAsType( source, R.id.iv_publicidad_mapa, "field 'ivPublicidad'", ImageView.class );
        target.fabUpdate = Utils.findRequiredViewAsType( source, R.id.fab_update, "field 'fabUpdate'", FloatingActionButton.class );
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CustomDrawerActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.ivPublicidad = null;
        target.fabUpdate = null;
    }
}
