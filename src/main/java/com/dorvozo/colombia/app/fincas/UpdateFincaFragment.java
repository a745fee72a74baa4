/*
 * Holds a Finca in its arguments and shows the fragment_create_finca layout, exposing its country,
 * location, name, latitude, longitude and altitude views as fields.
 * UpdateFincaFragment_ViewBinding fills and clears those fields.
 */
package com.dorvozo.colombia.app.fincas;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.BindView;

import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Finca;

public class UpdateFincaFragment extends Fragment {
	@Nullable
	@BindView(R.id.sp_pais)
	Spinner spPais;
	@Nullable
	@BindView(R.id.sp_departamento)
	Spinner spDepartamento;
	@Nullable
	@BindView(R.id.sp_municipio)
	Spinner spMunicipio;
	@Nullable
	@BindView(R.id.et_create_finca_nombre)
	EditText etNombre;
	@Nullable
	@BindView(R.id.et_lat_grados)
	EditText etLatGrados;
	@Nullable
	@BindView(R.id.et_lat_minutos)
	EditText etLatMinutos;
	@Nullable
	@BindView(R.id.et_lat_segundos)
	EditText etLatSegundos;
	@Nullable
	@BindView(R.id.layout_latitud)
	View layoutLatitud;
	@Nullable
	@BindView(R.id.layout_longitud)
	View layoutLongitud;
	@Nullable
	@BindView(R.id.rg_lat_radio)
	RadioGroup rgLatitud;
	@Nullable
	@BindView(R.id.et_lon_grados)
	EditText etLonGrados;
	@Nullable
	@BindView(R.id.et_lon_minutos)
	EditText etLonMinutos;
	@Nullable
	@BindView(R.id.et_lon_segundos)
	EditText etLonSegundos;
	@Nullable
	@BindView(R.id.rg_lon_radio)
	RadioGroup rgLongitud;
	@Nullable
	@BindView(R.id.et_create_finca_altitud)
	EditText etAltitud;

	public static UpdateFincaFragment newInstance(Finca finca) {

		Bundle args = new Bundle();
		// The key is the class's simple name, "Finca", so reading the value back must use the same
		// key; Finca has to be Parcelable for this call.
		args.putParcelable(Finca.class.getSimpleName(), finca);
		UpdateFincaFragment fragment = new UpdateFincaFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_create_finca, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
