/*
 * Fills the fields of an UpdateFincaFragment from its inflated layout and empties them again.
 * Every lookup is optional, so a view missing from the layout just leaves its field null. No
 * listeners are attached, so unbind() only has to null the fields. The constructor must run on the
 * UI thread, and unbind() may run once.
 */
package com.dorvozo.colombia.app.fincas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvozo.colombia.app.R;

public class UpdateFincaFragment_ViewBinding implements Unbinder {
  private UpdateFincaFragment target;

  @UiThread
  public UpdateFincaFragment_ViewBinding(UpdateFincaFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null for an absent id but still throws if the view exists
    // with another type, for example a TextView under sp_pais.
    target.spPais = Utils.findOptionalViewAsType(source, R.id.sp_pais, "field 'spPais'", Spinner.class);
    target.spDepartamento = Utils.findOptionalViewAsType(source, R.id.sp_departamento, "field 'spDepartamento'", Spinner.class);
    target.spMunicipio = Utils.findOptionalViewAsType(source, R.id.sp_municipio, "field 'spMunicipio'", Spinner.class);
    target.etNombre = Utils.findOptionalViewAsType(source, R.id.et_create_finca_nombre, "field 'etNombre'", EditText.class);
    target.etLatGrados = Utils.findOptionalViewAsType(source, R.id.et_lat_grados, "field 'etLatGrados'", EditText.class);
    target.etLatMinutos = Utils.findOptionalViewAsType(source, R.id.et_lat_minutos, "field 'etLatMinutos'", EditText.class);
    target.etLatSegundos = Utils.findOptionalViewAsType(source, R.id.et_lat_segundos, "field 'etLatSegundos'", EditText.class);
    // These two fields are typed View, so the raw findViewById result is stored with no cast or
    // type check.
    target.layoutLatitud = source.findViewById(R.id.layout_latitud);
    target.layoutLongitud = source.findViewById(R.id.layout_longitud);
    target.rgLatitud = Utils.findOptionalViewAsType(source, R.id.rg_lat_radio, "field 'rgLatitud'", RadioGroup.class);
    target.etLonGrados = Utils.findOptionalViewAsType(source, R.id.et_lon_grados, "field 'etLonGrados'", EditText.class);
    target.etLonMinutos = Utils.findOptionalViewAsType(source, R.id.et_lon_minutos, "field 'etLonMinutos'", EditText.class);
    target.etLonSegundos = Utils.findOptionalViewAsType(source, R.id.et_lon_segundos, "field 'etLonSegundos'", EditText.class);
    target.rgLongitud = Utils.findOptionalViewAsType(source, R.id.rg_lon_radio, "field 'rgLongitud'", RadioGroup.class);
    target.etAltitud = Utils.findOptionalViewAsType(source, R.id.et_create_finca_altitud, "field 'etAltitud'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateFincaFragment target = this.target;
    // Target is nulled before the fields, so a repeated unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed layout be released while the fragment instance lives
    // on.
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
  }
}
