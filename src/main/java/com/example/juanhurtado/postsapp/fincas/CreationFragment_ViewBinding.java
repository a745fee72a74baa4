/*
 * Binds a CreationFragment layout to the fragment's fields and routes its spinner selections and
 * button clicks to the fragment's handler methods, using ButterKnife. The constructor looks up
 * every view in source, and most lookups are optional: a missing view leaves its field null and
 * gets no listener, so layouts holding only some of the finca, pluviometro or reporte controls
 * still bind. Each view that gets a listener is also kept in a field of this class so unbind can
 * detach it later. unbind must follow the constructor and may run only once.
 */
package com.example.juanhurtado.postsapp.fincas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.juanhurtado.postsapp.R;

public class CreationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as the already-cleared state.
   */
  private CreationFragment target;

  /**
   * This field and the view fields below are set only when their view exists and got a listener,
   * and they exist so unbind can remove that listener.
   */
  private View spDepartamentoView;

  private View spFincaView;

  private View btnCrearPluviometroView;

  private View ivCalendarView;

  private View btnCrearReporteView;

  private View btnCrearFincaView;

  @UiThread
  public CreationFragment_ViewBinding(final CreationFragment target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null rather than failing when the layout has no such view.
    target.spPais = Utils.findOptionalViewAsType(source, R.id.sp_pais, "field 'spPais'", Spinner.class);
    // The raw view is kept in view so the same lookup serves both the typed field and the listener
    // set below.
    view = source.findViewById(R.id.sp_departamento);
    target.spDepartamento = Utils.castView(view, R.id.sp_departamento, "field 'spDepartamento'", Spinner.class);
    if (view != null) {
      spDepartamentoView = view;
      ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          // Passes on the spinner and the selected position p2; the row view p1 and row id p3 are
          // not used.
          target.departamentoSpinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "departamentoSpinnerItemSelected", 0, Spinner.class), p2);
        }

        // Left empty, so a spinner losing its selection does not notify the fragment.
        @Override
        public void onNothingSelected(AdapterView<?> p0) {
        }
      });
    }
    target.spMunicipio = Utils.findOptionalViewAsType(source, R.id.sp_municipio, "field 'spMunicipio'", Spinner.class);
    target.etNombre = Utils.findOptionalViewAsType(source, R.id.et_create_finca_nombre, "field 'etNombre'", EditText.class);
    target.etLatGrados = Utils.findOptionalViewAsType(source, R.id.et_lat_grados, "field 'etLatGrados'", EditText.class);
    target.etLatMinutos = Utils.findOptionalViewAsType(source, R.id.et_lat_minutos, "field 'etLatMinutos'", EditText.class);
    target.etLatSegundos = Utils.findOptionalViewAsType(source, R.id.et_lat_segundos, "field 'etLatSegundos'", EditText.class);
    // These two views are assigned without the type check the other lookups make.
    target.layoutLatitud = source.findViewById(R.id.layout_latitud);
    target.layoutLongitud = source.findViewById(R.id.layout_longitud);
    target.rgLatitud = Utils.findOptionalViewAsType(source, R.id.rg_lat_radio, "field 'rgLatitud'", RadioGroup.class);
    target.etLonGrados = Utils.findOptionalViewAsType(source, R.id.et_lon_grados, "field 'etLonGrados'", EditText.class);
    target.etLonMinutos = Utils.findOptionalViewAsType(source, R.id.et_lon_minutos, "field 'etLonMinutos'", EditText.class);
    target.etLonSegundos = Utils.findOptionalViewAsType(source, R.id.et_lon_segundos, "field 'etLonSegundos'", EditText.class);
    target.rgLongitud = Utils.findOptionalViewAsType(source, R.id.rg_lon_radio, "field 'rgLongitud'", RadioGroup.class);
    target.etAltitud = Utils.findOptionalViewAsType(source, R.id.et_create_finca_altitud, "field 'etAltitud'", EditText.class);
    view = source.findViewById(R.id.sp_finca);
    target.spFinca = Utils.castView(view, R.id.sp_finca, "field 'spFinca'", Spinner.class);
    if (view != null) {
      spFincaView = view;
      ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          target.fincaSpinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "fincaSpinnerItemSelected", 0, Spinner.class), p2);
        }

        @Override
        public void onNothingSelected(AdapterView<?> p0) {
        }
      });
    }
    // Bound as a TextView, so the fragment field only needs to be TextView-compatible even though
    // the view is an edit field by id.
    target.etNombrePluviometro = Utils.findOptionalViewAsType(source, R.id.et_create_pluviometro_nombre, "field 'etNombrePluviometro'", TextView.class);
    target.etAltitudPluviometro = Utils.findOptionalViewAsType(source, R.id.et_create_pluviometro_altitud, "field 'etAltitudPluviometro'", EditText.class);
    target.pluviometroSpinnerLayout = Utils.findOptionalViewAsType(source, R.id.spinner_layout, "field 'pluviometroSpinnerLayout'", LinearLayout.class);
    target.tvFecha = Utils.findOptionalViewAsType(source, R.id.tv_fecha, "field 'tvFecha'", TextView.class);
    target.etReportePrecipitacion = Utils.findOptionalViewAsType(source, R.id.et_create_reporte_precipitacion, "field 'etReportePrecipitacion'", EditText.class);
    target.spPluviometro = Utils.findOptionalViewAsType(source, R.id.sp_pluviometro, "field 'spPluviometro'", Spinner.class);
    view = source.findViewById(R.id.btn_crear_pluviometro);
    if (view != null) {
      btnCrearPluviometroView = view;
      // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
      // quick double tap calls crearPluviometroClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.crearPluviometroClicked();
        }
      });
    }
    view = source.findViewById(R.id.iv_calendar);
    if (view != null) {
      ivCalendarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectFechaClicked();
        }
      });
    }
    view = source.findViewById(R.id.btn_crear_reporte);
    if (view != null) {
      btnCrearReporteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.crearReporteClicked();
        }
      });
    }
    view = source.findViewById(R.id.btn_crear_finca);
    if (view != null) {
      btnCrearFincaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.crearFincaClicked();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CreationFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment once unbind
    // starts.
    this.target = null;

    // Nulling every bound field stops the fragment from holding views of a layout that is being
    // discarded.
    target.spPais = null;
    target.spDepartamento = null;
    target.spMunicipio = null;
    target.etNombre = null;
    target.etLatGrados = null;
    target.etLatMinutos = null;
    target.etLatSegundos = null;
    target.layoutLatitud = null;
    target.layoutLongitud = null;
    target.rgLatitud = null;
    target.etLonGrados = null;
    target.etLonMinutos = null;
    target.etLonSegundos = null;
    target.rgLongitud = null;
    target.etAltitud = null;
    target.spFinca = null;
    target.etNombrePluviometro = null;
    target.etAltitudPluviometro = null;
    target.pluviometroSpinnerLayout = null;
    target.tvFecha = null;
    target.etReportePrecipitacion = null;
    target.spPluviometro = null;

    // The listeners capture target, so each is removed before its view reference is dropped;
    // otherwise a view could keep the fragment reachable.
    if (spDepartamentoView != null) {
      ((AdapterView<?>) spDepartamentoView).setOnItemSelectedListener(null);
      spDepartamentoView = null;
    }
    if (spFincaView != null) {
      ((AdapterView<?>) spFincaView).setOnItemSelectedListener(null);
      spFincaView = null;
    }
    if (btnCrearPluviometroView != null) {
      btnCrearPluviometroView.setOnClickListener(null);
      btnCrearPluviometroView = null;
    }
    if (ivCalendarView != null) {
      ivCalendarView.setOnClickListener(null);
      ivCalendarView = null;
    }
    if (btnCrearReporteView != null) {
      btnCrearReporteView.setOnClickListener(null);
      btnCrearReporteView = null;
    }
    if (btnCrearFincaView != null) {
      btnCrearFincaView.setOnClickListener(null);
      btnCrearFincaView = null;
    }
  }
}
