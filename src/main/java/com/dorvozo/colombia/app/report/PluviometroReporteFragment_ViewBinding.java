/*
 * Wires PluviometroReporteFragment to its layout when the fragment calls ButterKnife.bind(this,
 * rootView). The constructor finds every @BindView view under the root and stores it in the
 * fragment's fields. It also gives both date icons a click listener that calls onFechaClicked.
 * unbind clears the fields, removes those two listeners and drops the target. It may run only
 * once, and a second call throws.
 */
package com.dorvozo.colombia.app.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvozo.colombia.app.R;

public class PluviometroReporteFragment_ViewBinding implements Unbinder {
  private PluviometroReporteFragment target;

  /**
   * The two icon views are kept here, apart from the fragment's fields, so unbind can still detach
   * their listeners after clearing the fields.
   */
  private View ivDesdeView;
  private View ivHastaView;

  @UiThread
  public PluviometroReporteFragment_ViewBinding(final PluviometroReporteFragment target, View source) {
    this.target = target;

    View view;
    target.tvDesde = Utils.findRequiredViewAsType(source, R.id.tv_desde, "field 'tvDesde'", TextView.class);
    target.tvHasta = Utils.findRequiredViewAsType(source, R.id.tv_hasta, "field 'tvHasta'", TextView.class);
    target.tlTablaReporte = Utils.findRequiredViewAsType(source, R.id.ll_reporte_table, "field 'tlTablaReporte'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_pluviometro, "field 'tvTitle'", TextView.class);
    target.tvAcumulado = Utils.findRequiredViewAsType(source, R.id.tv_acumulado, "field 'tvAcumulado'", TextView.class);
    target.tvAyer = Utils.findRequiredViewAsType(source, R.id.tv_ayer, "field 'tvAyer'", TextView.class);
    // The icon is found as a plain View first, so one reference serves both the typed field and
    // the listener. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_desde, "field 'ivDesde' and method 'onFechaClicked'");
    target.ivDesde = Utils.castView(view, R.id.iv_desde, "field 'ivDesde'", ImageView.class);
    ivDesdeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // opens only one date picker.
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
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.custom_scroll, "field 'customScrollView'", CustomScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluviometroReporteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.customScrollView = null;

    // The anonymous listeners still hold the fragment, so removing them stops a click after unbind
    // from reaching it.
    ivDesdeView.setOnClickListener(null);
    ivDesdeView = null;
    ivHastaView.setOnClickListener(null);
    ivHastaView = null;
  }
}
