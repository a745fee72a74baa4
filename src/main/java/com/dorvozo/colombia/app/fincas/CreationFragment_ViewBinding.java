/*
 * Connects a CreationFragment to the views of whichever layout it inflated. Every lookup is
 * optional, so a view missing from the layout leaves its field null instead of throwing. Two
 * spinners forward item selections, and four clickable views forward debounced clicks, to the
 * fragment's handler methods. The constructor fills the fields, attaches the listeners and
 * remembers each view that got one. unbind() then nulls the fields, detaches those listeners and
 * releases the views, and must be called exactly once, after the constructor.
 */
package com.dorvozo.colombia.app.fincas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvozo.colombia.app.R;

public class CreationFragment_ViewBinding implements Unbinder {
  private CreationFragment target;

  /**
   * Views that received a listener are kept only so unbind() can detach it; each stays null when
   * its view was missing from the layout.
   */
  private View viewDepartamento;

  private View viewFinca;

  private View viewCrearPluviometro;

  private View viewCrearFinca;

  private View viewCalendar;

  private View viewCrearReporte;

  @UiThread
  public CreationFragment_ViewBinding(final CreationFragment target, View source) {
    this.target = target;

    View view;
    target.spPais = Utils.findOptionalViewAsType(source, R.id.sp_pais, "field 'spPais'", Spinner.class);
    // Lookup goes through findViewById and castView instead of findOptionalViewAsType because the
    // raw view is needed afterwards to attach the listener; castView yields null when the view is
    // absent.
    view = source.findViewById(R.id.sp_departamento);
    target.spDepartamento = Utils.castView(view, R.id.sp_departamento, "field 'spDepartamento'", Spinner.class);
    // The listener is attached only when the spinner exists, so layouts without it still bind
    // without error.
    if (view != null) {
      viewDepartamento = view;
      ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the spinner and the selected position reach the fragment, while the row view and
          // id are dropped; choosing the third item, for example, passes position 2.
          target.departamentoSpinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "departamentoSpinnerItemSelected", 0, Spinner.class), p2);
        }

        // An emptied selection is ignored, so the fragment gets no call when nothing is selected.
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
    // Plain findViewById with no cast, because these fields are typed View; each is null when
    // absent.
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
      viewFinca = view;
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
    // etNombrePluviometro is bound as a TextView rather than an EditText, so the cast succeeds
    // whichever of the two the layout supplies.
    target.etNombrePluviometro = Utils.findOptionalViewAsType(source, R.id.et_create_pluviometro_nombre, "field 'etNombrePluviometro'", TextView.class);
    target.etAltitudPluviometro = Utils.findOptionalViewAsType(source, R.id.et_create_pluviometro_altitud, "field 'etAltitudPluviometro'", EditText.class);
    target.pluviometroSpinnerLayout = Utils.findOptionalViewAsType(source, R.id.spinner_layout, "field 'pluviometroSpinnerLayout'", LinearLayout.class);
    target.tvFecha = Utils.findOptionalViewAsType(source, R.id.tv_fecha, "field 'tvFecha'", TextView.class);
    target.etReportePrecipitacion = Utils.findOptionalViewAsType(source, R.id.et_create_reporte_precipitacion, "field 'etReportePrecipitacion'", EditText.class);
    target.spPluviometro = Utils.findOptionalViewAsType(source, R.id.sp_pluviometro, "field 'spPluviometro'", Spinner.class);
    target.tvFincaTitle = Utils.findOptionalViewAsType(source, R.id.tv_finca_title, "field 'tvFincaTitle'", TextView.class);
    target.tvPluviometroTitle = Utils.findOptionalViewAsType(source, R.id.tv_pluviometro_title, "field 'tvPluviometroTitle'", TextView.class);
    view = source.findViewById(R.id.btn_crear_pluviometro);
    target.btnCrearPluviometro = Utils.castView(view, R.id.btn_crear_pluviometro, "field 'btnCrearPluviometro'", Button.class);
    if (view != null) {
      viewCrearPluviometro = view;
      // The debouncing listener drops a tap that arrives again before the first has been handled,
      // so a quick double tap cannot start a creation twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.crearPluviometroClicked();
        }
      });
    }
    view = source.findViewById(R.id.btn_crear_finca);
    target.btnCrearFinca = Utils.castView(view, R.id.btn_crear_finca, "field 'btnCrearFinca'", Button.class);
    if (view != null) {
      viewCrearFinca = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.crearFincaClicked();
        }
      });
    }
    // The calendar icon and the report button have no field on the fragment; only their click
    // listeners matter, and the remembered view is what lets unbind() remove them.
    view = source.findViewById(R.id.iv_calendar);
    if (view != null) {
      viewCalendar = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectFechaClicked();
        }
      });
    }
    view = source.findViewById(R.id.btn_crear_reporte);
    if (view != null) {
      viewCrearReporte = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.crearReporteClicked();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and nulled first, so a second unbind() fails fast with the exception below
    // instead of clearing everything again.
    CreationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a destroyed layout.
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
    target.tvFincaTitle = null;
    target.tvPluviometroTitle = null;
    target.btnCrearPluviometro = null;
    target.btnCrearFinca = null;

    // Listeners are detached because each anonymous listener holds the fragment; a view that
    // outlives the binding would otherwise keep calling into it.
    if (viewDepartamento != null) {
      ((AdapterView<?>) viewDepartamento).setOnItemSelectedListener(null);
      viewDepartamento = null;
    }
    if (viewFinca != null) {
      ((AdapterView<?>) viewFinca).setOnItemSelectedListener(null);
      viewFinca = null;
    }
    if (viewCrearPluviometro != null) {
      viewCrearPluviometro.setOnClickListener(null);
      viewCrearPluviometro = null;
    }
    if (viewCrearFinca != null) {
      viewCrearFinca.setOnClickListener(null);
      viewCrearFinca = null;
    }
    if (viewCalendar != null) {
      viewCalendar.setOnClickListener(null);
      viewCalendar = null;
    }
    if (viewCrearReporte != null) {
      viewCrearReporte.setOnClickListener(null);
      viewCrearReporte = null;
    }
  }
}
