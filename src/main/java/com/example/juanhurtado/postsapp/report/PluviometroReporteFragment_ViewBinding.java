/*
 * Connects PluviometroReporteFragment's annotated fields to the views of its inflated layout and
 * sends clicks on both date icons to onFechaClicked. The constructor looks up each required id in
 * source, casting each view to the field's type. It keeps the two clickable views so unbind can
 * detach their listeners. unbind clears every field and listener and can run only once; a second
 * call throws IllegalStateException.
 */
package com.example.juanhurtado.postsapp.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.juanhurtado.postsapp.R;

public class PluviometroReporteFragment_ViewBinding implements Unbinder {
  private PluviometroReporteFragment target;

  private View ivDesdeView;

  private View ivHastaView;

  @UiThread
  public PluviometroReporteFragment_ViewBinding(final PluviometroReporteFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from source or the view has a different
    // type, so the layout must contain all of these ids.
    target.tvDesde = Utils.findRequiredViewAsType(source, R.id.tv_desde, "field 'tvDesde'", TextView.class);
    target.tvHasta = Utils.findRequiredViewAsType(source, R.id.tv_hasta, "field 'tvHasta'", TextView.class);
    target.tlTablaReporte = Utils.findRequiredViewAsType(source, R.id.ll_reporte_table, "field 'tlTablaReporte'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_pluviometro, "field 'tvTitle'", TextView.class);
    target.tvAcumulado = Utils.findRequiredViewAsType(source, R.id.tv_acumulado, "field 'tvAcumulado'", TextView.class);
    target.tvAyer = Utils.findRequiredViewAsType(source, R.id.tv_ayer, "field 'tvAyer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_desde, "field 'ivDesde' and method 'onFechaClicked'");
    target.ivDesde = Utils.castView(view, R.id.iv_desde, "field 'ivDesde'", ImageView.class);
    ivDesdeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks across debounced views, so a quick
    // double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFechaClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hasta, "field 'ivHasta' and method 'onFechaClicked'");
    target.ivHasta = Utils.castView(view, R.id.iv_hasta, "field 'ivHasta'", ImageView.class);
    ivHastaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFechaClicked(p0);
      }
    });
    target.dummyField = Utils.findRequiredViewAsType(source, R.id.tv_dummy_field, "field 'dummyField'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluviometroReporteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind reaches the check above.
    this.target = null;

    target.tvDesde = null;
    target.tvHasta = null;
    target.tlTablaReporte = null;
    target.tvTitle = null;
    target.tvAcumulado = null;
    target.tvAyer = null;
    target.ivDesde = null;
    target.ivHasta = null;
    target.dummyField = null;

    // Listeners are detached so the icon views no longer reference the fragment after unbinding.
    ivDesdeView.setOnClickListener(null);
    ivDesdeView = null;
    ivHastaView.setOnClickListener(null);
    ivHastaView = null;
  }
}
