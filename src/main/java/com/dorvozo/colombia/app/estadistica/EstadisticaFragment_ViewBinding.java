/*
 * Binds the WebView of an EstadisticaFragment from its inflated layout and clears it again. The
 * constructor must run on the UI thread after inflation, and the required lookup throws if
 * wv_estadistica is missing. unbind() may run once; a second call throws.
 */
package com.dorvozo.colombia.app.estadistica;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvozo.colombia.app.R;

public class EstadisticaFragment_ViewBinding implements Unbinder {
  private EstadisticaFragment target;

  @UiThread
  public EstadisticaFragment_ViewBinding(EstadisticaFragment target, View source) {
    this.target = target;

    target.wvEstadistica = Utils.findRequiredViewAsType(source, R.id.wv_estadistica, "field 'wvEstadistica'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstadisticaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvEstadistica = null;
  }
}
