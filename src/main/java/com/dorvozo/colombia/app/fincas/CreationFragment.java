/*
 * Builds a form that, depending on the creation_type argument set by newInstance, creates or edits
 * a finca, creates or edits a pluviometro, or records a rainfall reporte. onCreateView inflates
 * the matching layout and binds whichever views it has. onViewCreated builds a FincasPresenter and
 * asks it for either the municipio list or the user's fincas; the activity's progress dialog stays
 * up until actualizarListadoMunicipios or actualizarListadoFincas hides it and fills the spinners,
 * and when editing, prefills the fields. Each submit handler checks its fields in a fixed order
 * and stops at the first failure with an inline error. Otherwise it turns degrees, minutes and
 * seconds into decimal degrees and passes the object to the presenter; the success callbacks show
 * a toast and navigate away.
 */
package com.dorvozo.colombia.app.fincas;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Optional;

import com.dorvozo.colombia.app.CustomDrawerActivity;
import com.dorvozo.colombia.app.Injection;
import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Municipio;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionRepository;
import com.dorvozo.colombia.app.data.source.DaneRepository;
import com.dorvozo.colombia.app.utils.DatePickerFragment;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreationFragment extends Fragment implements FincasContract.View,
    DatePickerFragment.DatePickerListener, CustomDrawerActivity.OnBackPressed {

  /**
   * Values for the creation_type argument; they choose the layout in onCreateView and the loading
   * request in onViewCreated, and both pluviometro values share one layout.
   */
  public static final int CREATION_TYPE_FINCAS = 0;
  public static final int CREATION_TYPE_PLUVIOMETRO = 1;
  public static final int CREATION_REPORTE = 2;
  public static final int CREATION_UPDATE_PLUVIOMETRO = 3;
  @Nullable
  @BindView(R.id.et_create_finca_altitud)
  EditText etAltitud;
  @Nullable
  @BindView(R.id.et_create_pluviometro_altitud)
  EditText etAltitudPluviometro;
  private FincasContract.Presenter presenter;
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
  @BindView(R.id.et_lat_grados)
  EditText etLatGrados;
  @Nullable
  @BindView(R.id.et_lat_minutos)
  EditText etLatMinutos;
  @Nullable
  @BindView(R.id.et_lat_segundos)
  EditText etLatSegundos;
  @Nullable
  @BindView(R.id.rg_lat_radio)
  RadioGroup rgLatitud;
  @Nullable
  @BindView(R.id.rg_lon_radio)
  RadioGroup rgLongitud;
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
  @BindView(R.id.et_create_finca_nombre)
  EditText etNombre;
  @Nullable
  @BindView(R.id.et_create_pluviometro_nombre)
  TextView etNombrePluviometro;
  @Nullable
  @BindView(R.id.et_create_reporte_precipitacion)
  EditText etReportePrecipitacion;
  @Nullable
  @BindView(R.id.btn_crear_finca)
  Button btnCrearFinca;
  @Nullable
  @BindView(R.id.btn_crear_pluviometro)
  Button btnCrearPluviometro;
  @Nullable
  @BindView(R.id.sp_finca)
  Spinner spFinca;
  @Nullable
  @BindView(R.id.sp_pluviometro)
  Spinner spPluviometro;
  @Nullable
  @BindView(R.id.tv_fecha)
  TextView tvFecha;
  @Nullable
  @BindView(R.id.layout_latitud)
  View layoutLatitud;
  @Nullable
  @BindView(R.id.layout_longitud)
  View layoutLongitud;
  @Nullable
  @BindView(R.id.spinner_layout)
  LinearLayout pluviometroSpinnerLayout;
  @Nullable
  @BindView(R.id.tv_finca_title)
  TextView tvFincaTitle;
  @Nullable
  @BindView(R.id.tv_pluviometro_title)
  TextView tvPluviometroTitle;
  /**
   * Groups municipios by departamento name; it is filled by parseMunicipios and read when the
   * departamento and municipio spinners are rebuilt.
   */
  private Map<String, List<Municipio>> map;
  /**
   * Non-null only when an existing finca is being edited; it switches the finca submit to an
   * update and drives the prefill of the country, departamento and municipio spinners.
   */
  private Finca finca;
  /**
   * Non-null only when a pluviometro is being edited; it makes the pluviometro submit call
   * updatePluviometro with this object's id and chooses which finca is preselected.
   */
  private Pluviometro pluviometro;
  private User user;
  private int creationType;
  /**
   * The list behind spFinca, with the "Seleccione" placeholder at index 0, so its positions match
   * the spinner's positions.
   */
  private List<Finca> fincaList;

  /**
   * Arguments are stored under each class's simple name, which is the same key onViewCreated uses
   * to read them back; finca and pluviometro may be null for plain creation.
   */
  public static CreationFragment newInstance(int creationType, User user, String title,
      @Nullable Finca finca, @Nullable Pluviometro pluviometro) {
    CreationFragment creationFragment = new CreationFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("creation_type", creationType);
    bundle.putString("title", title);
    bundle.putParcelable(Finca.class.getSimpleName(), finca);
    bundle.putParcelable(Pluviometro.class.getSimpleName(), pluviometro);
    bundle.putParcelable(User.class.getSimpleName(), user);
    creationFragment.setArguments(bundle);
    return creationFragment;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View fragmentView = null;
    // The type is read here rather than in onViewCreated because it chooses the layout, and
    // onViewCreated's switch relies on the value cached in the field.
    creationType = getArguments().getInt("creation_type");
    switch (creationType) {
      case CREATION_TYPE_FINCAS:
        fragmentView = inflater.inflate(R.layout.fragment_create_finca, container, false);
        ((CustomDrawerActivity) getActivity()).getSupportActionBar().setTitle(R.string.crear_finca_title);
        break;
      case CREATION_TYPE_PLUVIOMETRO:
        fragmentView = inflater.inflate(R.layout.fragment_create_pluviometro, container, false);
        ((CustomDrawerActivity) getActivity()).getSupportActionBar().setTitle(R.string.crear_pluviometro);
        break;
      case CREATION_REPORTE:
        fragmentView = inflater.inflate(R.layout.fragment_create_reporte, container, false);
        ((CustomDrawerActivity) getActivity()).getSupportActionBar().setTitle(R.string.crear_reporte_title);
        break;
      case CREATION_UPDATE_PLUVIOMETRO:
        fragmentView = inflater.inflate(R.layout.fragment_create_pluviometro, container, false);
        ((CustomDrawerActivity) getActivity()).getSupportActionBar().setTitle(R.string.actualizar_pluviometro);
        break;
    }
    ButterKnife.bind(this, fragmentView);
    return fragmentView;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    AgrogestionRepository agrogestionRepository =
        Injection.provideAgrogestionRepository(getContext());
    DaneRepository daneRepository = Injection.provideDaneRepository();
    // The presenter field is assigned only through setPresenter, so the presenter calls below rely
    // on it having been set while this object was built.
    new FincasPresenter(agrogestionRepository, daneRepository, this);

    // These are read after the presenter is created but before any presenter call, because the
    // result callbacks use finca and pluviometro to decide whether to prefill the form.
    user = getArguments().getParcelable(User.class.getSimpleName());
    finca = getArguments().getParcelable(Finca.class.getSimpleName());
    pluviometro = getArguments().getParcelable(Pluviometro.class.getSimpleName());

    // Each branch shows the progress dialog, and the matching presenter callback hides it: the
    // finca form waits for municipios and the other forms wait for the user's fincas.
    switch (creationType) {
      case CREATION_TYPE_FINCAS:
        ((CustomDrawerActivity) getActivity()).showProgressDialog();
        presenter.obtenerMunicipios(getContext());
        if (finca != null) {
          ((CustomDrawerActivity) getActivity()).getSupportActionBar().setTitle(R.string.actualizar_finca);
          btnCrearFinca.setText("Actualizar Finca");
        }
        break;
      case CREATION_TYPE_PLUVIOMETRO:
      case CREATION_REPORTE:
        ((CustomDrawerActivity) getActivity()).showProgressDialog();
        presenter.obtenerFincasDeUsuario(user);
        break;
      case CREATION_UPDATE_PLUVIOMETRO:
        ((CustomDrawerActivity) getActivity()).showProgressDialog();
        presenter.obtenerFincasDeUsuario(user);
        btnCrearPluviometro.setText("Actualizar Pluviometro");
        break;
    }

    // Only the finca and pluviometro layouts contain both coordinate containers; the coordinate
    // fields and radio groups are looked up again inside each container, replacing the references
    // bound earlier.
    if (layoutLatitud != null && layoutLongitud != null) {
      rgLatitud = ButterKnife.findById(layoutLatitud, R.id.rg_lat_radio);
      rgLongitud = ButterKnife.findById(layoutLongitud, R.id.rg_lon_radio);
      etLonGrados = ButterKnife.findById(layoutLongitud, R.id.et_lon_grados);
      etLonMinutos = ButterKnife.findById(layoutLongitud, R.id.et_lon_minutos);
      etLonSegundos = ButterKnife.findById(layoutLongitud, R.id.et_lon_segundos);
      etLatGrados = ButterKnife.findById(layoutLatitud, R.id.et_lat_grados);
      etLatMinutos = ButterKnife.findById(layoutLatitud, R.id.et_lat_minutos);
      etLatSegundos = ButterKnife.findById(layoutLatitud, R.id.et_lat_segundos);
    }
  }

  @Override public void actualizarListadoMunicipios(List<Municipio> municipioList) {
    ((CustomDrawerActivity) getActivity()).hideProgressDialog();
    // The grouped map must exist before the spinners are built, because updateDepartamentoSpinner
    // and updateMunicipioAdapter both read from it.
    map = parseMunicipios(municipioList);
    populateCountrySpinner();
    // Selecting a departamento (here or later by the user) fires departamentoSpinnerItemSelected,
    // which rebuilds the municipio spinner for that departamento.
    updateDepartamentoSpinner("Colombia");
    // Prefill runs last so that it writes over the default spinner state set above.
    if (finca != null) {
      populateFincaInfo();
    }
  }

  @Override public void actualizarListadoFincas(List<Finca> fincaList) {
    ((CustomDrawerActivity) getActivity()).hideProgressDialog();
    populateFincasSpinner(fincaList);
    // Prefill needs fincaList, so it can only run after populateFincasSpinner has stored it.
    if (creationType == CREATION_UPDATE_PLUVIOMETRO) {
      populatePluviometroInfo();
    }
  }

  @Override public void setTitulo(String titulo) {

  }

  /**
   * Called by the presenter to register itself; every presenter call in this class goes through
   * the field set here.
   */
  @Override public void setPresenter(FincasContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @OnItemSelected(R.id.sp_departamento) @Optional
  void departamentoSpinnerItemSelected(Spinner spinner, int position) {
    // The selected label, including the "Seleccione" placeholder, is passed on as the departamento
    // name; the placeholder yields an empty municipio list.
    String item = spinner.getAdapter().getItem(position).toString();
    updateMunicipioAdapter(item);
  }

  /**
   * Pluviometro
   */

  @OnItemSelected(R.id.sp_finca) @Optional
  void fincaSpinnerItemSelected(Spinner spinner, int posicion) {
    // This local shadows the field, so the edited finca is not touched here.
    Finca finca = (Finca) spinner.getItemAtPosition(posicion);
    // Creating a pluviometro for a real finca suggests a name; for a reporte, or for the
    // placeholder row, whose departamento is null, the pluviometro spinner is rebuilt instead.
    // When updating a pluviometro with a real finca selected, neither branch runs.
    if (creationType == CREATION_TYPE_PLUVIOMETRO && finca.getDepartamento() != null) {
      // The name joins the first two letters of pais, departamento and municipio with the finca
      // name, all lowercased, plus the count of existing pluviometros plus one; for example
      // Colombia, Antioquia, Medellin, "La Esperanza" with two pluviometros gives "coanmela
      // esperanza3". Each of the three place names needs at least two characters, or substring
      // throws.
      String name = finca.getPais().substring(0, 2).toLowerCase() + finca.getDepartamento()
          .substring(0, 2)
          .toLowerCase()
          + finca.getMunicipio().substring(0, 2).toLowerCase()
          + finca.getNombre().toLowerCase()
          + (finca.getPluviometroList().size() + 1);
      etNombrePluviometro.setText(name);
    } else if (creationType == CREATION_REPORTE || finca.getDepartamento() == null) {
      // The placeholder finca is passed as well, which leaves the pluviometro spinner holding only
      // its own placeholder.
      updatePluviometrosList(finca);
    }
  }

  @OnClick(R.id.btn_crear_pluviometro) @Optional
  void crearPluviometroClicked() {
    // All inputs are read first and old errors are cleared, so at most one new error is shown per
    // click.
    Finca finca = (Finca) spFinca.getSelectedItem();
    String nombre = etNombrePluviometro.getText().toString();
    String latGrados = etLatGrados.getText().toString();
    String latMinutos = etLatMinutos.getText().toString();
    String latSegundos = etLatSegundos.getText().toString();
    String lonGrados = etLonGrados.getText().toString();
    String lonMinutos = etLonMinutos.getText().toString();
    String lonSegundos = etLonSegundos.getText().toString();
    String altitud = etAltitudPluviometro.getText().toString();
    etLatGrados.setError(null);
    etLatMinutos.setError(null);
    etLatSegundos.setError(null);
    etLonGrados.setError(null);
    etLonMinutos.setError(null);
    etLonSegundos.setError(null);
    etAltitudPluviometro.setError(null);
    String lonRadio, latRadio;
    // The west and south radio buttons make the whole coordinate negative; any other choice,
    // including none checked, counts as positive.
    switch (rgLongitud.getCheckedRadioButtonId()) {
      case R.id.rb_oeste:
        lonRadio = "-";
        break;
      default:
        lonRadio = "";
        break;
    }
    switch (rgLatitud.getCheckedRadioButtonId()) {
      case R.id.rb_sur:
        latRadio = "-";
        break;
      default:
        latRadio = "";
        break;
    }
    // The sign is put in front of each part so that all three stay negative after splitting; with
    // south checked and 4, 30, 15 typed this gives "-4°-30'-15\"".
    String latitud =
        latRadio + latGrados + "\u00B0" + latRadio + latMinutos + "'" + latRadio + latSegundos
            + "\"";
    String longitud =
        lonRadio + lonGrados + "\u00B0" + lonRadio + lonMinutos + "'" + lonRadio + lonSegundos
            + "\"";
    if (nombre.isEmpty()) {
      etNombrePluviometro.setError(getString(R.string.error_campo_cavio));
    } else if (latGrados.isEmpty()) {
      etLatGrados.setError(getString(R.string.error_campo_cavio));
    } else if (latMinutos.isEmpty()) {
      etLatMinutos.setError(getString(R.string.error_campo_cavio));
    } else if (latSegundos.isEmpty()) {
      etLatSegundos.setError(getString(R.string.error_campo_cavio));
    } else if (lonGrados.isEmpty()) {
      etLonGrados.setError(getString(R.string.error_campo_cavio));
    } else if (lonMinutos.isEmpty()) {
      etLonMinutos.setError(getString(R.string.error_campo_cavio));
    } else if (lonSegundos.isEmpty()) {
      etLonSegundos.setError(getString(R.string.error_campo_cavio));
    } else if (altitud.isEmpty()) {
      etAltitudPluviometro.setError(getString(R.string.error_campo_cavio));
    } else if (finca.getId() == 0) {
      // An id of 0 is taken as no finca chosen; the error is attached to the spinner's selected
      // row view, which is assumed to be a TextView.
      TextView errorText = (TextView) spFinca.getSelectedView();
      errorText.setError("Debe seleccionar una finca");
    } else if (latitud.contains("°") || latitud.contains("\"") || latitud.contains("'")) {
      // Splitting on the degree, minute and second marks drops the trailing empty piece after the
      // closing quote, so a well-formed value yields exactly three parts, for example "-4", "-30",
      // "-15".
      String[] valueslat = latitud.split("°|\"|'");
      String[] valueslon = longitud.split("°|\"|'");
      // If a typed field itself contains one of the marks, the part count changes and the click
      // ends without an error or a request.
      if (valueslat.length == 3 && valueslon.length == 3) {
        // Degrees must lie within ±360 and minutes and seconds must be at most 59, on either
        // side (south and west parts are negative).
        // Non-numeric text makes parseDouble throw NumberFormatException.
        if (Double.parseDouble(valueslat[0]) > 360 || Double.parseDouble(valueslat[0]) < -360) {
          etLatGrados.setError(getString(R.string.error_over_360));
        } else if (Math.abs(Double.parseDouble(valueslat[1])) > 59) {
          etLatMinutos.setError(getString(R.string.error_over_59));
        } else if (Math.abs(Double.parseDouble(valueslat[2])) > 59) {
          etLatSegundos.setError(getString(R.string.error_over_59));
        } else if (Double.parseDouble(valueslon[0]) > 360 || Double.parseDouble(valueslon[0]) < -360){
          etLonGrados.setError(getString(R.string.error_over_360));
        } else if (Math.abs(Double.parseDouble(valueslon[1])) > 59) {
          etLonMinutos.setError(getString(R.string.error_over_59));
        } else if (Math.abs(Double.parseDouble(valueslon[2])) > 59) {
          etLonSegundos.setError(getString(R.string.error_over_59));
        } else {
          // Decimal degrees are degrees plus minutes/60 plus seconds/3600; with -4, -30, -15 that
          // is -4 - 0.5 - 0.004166… = -4.504166…
          double realLatitude = Double.parseDouble(valueslat[0]) + Double.parseDouble(valueslat[1])/60 + Double.parseDouble(valueslat[2])/3600;
          double realLongitude = Double.parseDouble(valueslon[0]) + Double.parseDouble(valueslon[1])/60 + Double.parseDouble(valueslon[2])/3600;
          ((CustomDrawerActivity) getActivity()).showProgressDialog();
          Pluviometro pluviometro = new Pluviometro(finca.getId(), nombre, String.valueOf(realLatitude), String.valueOf(realLongitude), altitud, user.getToken());
          // Creation and update send the same fields; an update only adds the id of the
          // pluviometro being edited.
          if (this.pluviometro == null) presenter.crearPluviometro(pluviometro);
          else {
            pluviometro.setId(this.pluviometro.getId());
            presenter.updatePluviometro(pluviometro);
          }
        }
      }
    } else {
      ((CustomDrawerActivity) getActivity()).showProgressDialog();
      // The raw text form of the coordinates is sent here, without conversion to decimal degrees.
      Pluviometro pluviometro = new Pluviometro(finca.getId(), nombre, latitud, longitud, altitud, user.getToken());
      if (this.pluviometro == null) presenter.crearPluviometro(pluviometro);
      else {
        pluviometro.setId(this.pluviometro.getId());
        presenter.updatePluviometro(pluviometro);
      }
    }
  }

  /**
   * Reportes
   */

  @OnClick(R.id.tv_fecha) @Optional
  void selectFechaClicked() {
    // The listener receives the picked date through onDatePicked.
    DatePickerFragment datePickerFragment = new DatePickerFragment();
    // The picker is shown through the activity's framework FragmentManager, not this fragment's
    // support manager.
    datePickerFragment.setListener(this);
    datePickerFragment.show(getActivity().getFragmentManager().beginTransaction(),
        "Seleccione la fecha");
  }

  @OnClick(R.id.btn_crear_reporte) @Optional
  void crearReporteClicked() {
    // Checks run in order: date picked, value present, pluviometro chosen, value at most 1000; for
    // example 1000 passes and 1001 is rejected.
    Pluviometro pluviometro = (Pluviometro) spPluviometro.getSelectedItem();
    String valor = etReportePrecipitacion.getText().toString();
    // The tag holds the unformatted date set by onDatePicked, so a null tag means no date has been
    // picked yet, whatever the text shows.
    if (tvFecha.getTag() == null) {
      tvFecha.setError(getString(R.string.error_campo_cavio));
    } else if (valor.isEmpty()) {
      etReportePrecipitacion.setError(getString(R.string.error_campo_cavio));
    } else if (pluviometro.getId() == 0) {
      TextView errorText = (TextView) spPluviometro.getSelectedView();
      errorText.setError("Debe seleccionar un Pluviometro");
    } else if (Integer.parseInt(valor) > 1000){
      etReportePrecipitacion.setError("Valor debe ser menor que 1000");
    } else {
      // The unformatted date from the tag is sent, not the formatted text shown on screen.
      String fecha = tvFecha.getTag().toString();
      ((CustomDrawerActivity) getActivity()).showProgressDialog();
      Reporte reporte =
          new Reporte(fecha, Integer.parseInt(valor), pluviometro.getId(), user.getToken());
      presenter.crearReporte(reporte);
    }
  }

  /**
   * Finca
   */

  @OnClick(R.id.btn_crear_finca) @Optional
  void crearFincaClicked() {
    String nombre = etNombre.getText().toString();
    // The selected items' labels are used directly as the names of pais, departamento and
    // municipio.
    String pais = spPais.getSelectedItem().toString();
    String departamento = spDepartamento.getSelectedItem().toString();
    String municipio = spMunicipio.getSelectedItem().toString();
    String latGrados = etLatGrados.getText().toString();
    String latMinutos = etLatMinutos.getText().toString();
    String latSegundos = etLatSegundos.getText().toString();
    String lonGrados = etLonGrados.getText().toString();
    String lonMinutos = etLonMinutos.getText().toString();
    String lonSegundos = etLonSegundos.getText().toString();
    String altitud = etAltitud.getText().toString();
    etNombre.setError(null);
    etLatGrados.setError(null);
    etLatMinutos.setError(null);
    etLatSegundos.setError(null);
    etLonGrados.setError(null);
    etLonMinutos.setError(null);
    etLonSegundos.setError(null);
    etAltitud.setError(null);
    String lonRadio, latRadio;
    switch (rgLongitud.getCheckedRadioButtonId()) {
      case R.id.rb_oeste:
        lonRadio = "-";
        break;
      default:
        lonRadio = "";
        break;
    }
    switch (rgLatitud.getCheckedRadioButtonId()) {
      case R.id.rb_sur:
        latRadio = "-";
        break;
      default:
        latRadio = "";
        break;
    }
    String latitud =
        latRadio + latGrados + "\u00B0" + latRadio + latMinutos + "'" + latRadio + latSegundos
            + "\"";
    String longitud =
        lonRadio + lonGrados + "\u00B0" + lonRadio + lonMinutos + "'" + lonRadio + lonSegundos
            + "\"";
    if (nombre.isEmpty()) {
      etNombre.setError(getString(R.string.error_campo_cavio));
    } else if (latGrados.isEmpty()) {
      etLatGrados.setError(getString(R.string.error_campo_cavio));
    } else if (latMinutos.isEmpty()) {
      etLatMinutos.setError(getString(R.string.error_campo_cavio));
    } else if (latSegundos.isEmpty()) {
      etLatSegundos.setError(getString(R.string.error_campo_cavio));
    } else if (lonGrados.isEmpty()) {
      etLonGrados.setError(getString(R.string.error_campo_cavio));
    } else if (lonMinutos.isEmpty()) {
      etLonMinutos.setError(getString(R.string.error_campo_cavio));
    } else if (lonSegundos.isEmpty()) {
      etLonSegundos.setError(getString(R.string.error_campo_cavio));
    } else if (altitud.isEmpty()) {
      etAltitud.setError(getString(R.string.error_campo_cavio));
    } else if (departamento.equals("Seleccione")) {
      // The "Seleccione" placeholder counts as no choice for departamento and municipio; the error
      // is set on the spinner's selected row view.
      TextView errorText = (TextView) spDepartamento.getSelectedView();
      errorText.setError("Debe seleccionar un Departamento");
    } else if (municipio.equals("Seleccione")) {
      TextView errorText = (TextView) spMunicipio.getSelectedView();
      errorText.setError("Debe seleccionar un Municipio");
    }  else if (latitud.contains("°") || latitud.contains("\"") || latitud.contains("'")) {
      // Same parsing and limits as in crearPluviometroClicked: three signed parts, degrees within
      // ±360, minutes and seconds at most 59, then converted to decimal degrees.
      String[] valueslat = latitud.split("°|\"|'");
      String[] valueslon = longitud.split("°|\"|'");
      if (valueslat.length == 3 && valueslon.length == 3) {
        if (Double.parseDouble(valueslat[0]) > 360 || Double.parseDouble(valueslat[0]) < -360) {
          etLatGrados.setError(getString(R.string.error_over_360));
        } else if (Math.abs(Double.parseDouble(valueslat[1])) > 59) {
          etLatMinutos.setError(getString(R.string.error_over_59));
        } else if (Math.abs(Double.parseDouble(valueslat[2])) > 59) {
          etLatSegundos.setError(getString(R.string.error_over_59));
        } else if (Double.parseDouble(valueslon[0]) > 360 || Double.parseDouble(valueslon[0]) < -360){
          etLonGrados.setError(getString(R.string.error_over_360));
        } else if (Math.abs(Double.parseDouble(valueslon[1])) > 59) {
          etLonMinutos.setError(getString(R.string.error_over_59));
        } else if (Math.abs(Double.parseDouble(valueslon[2])) > 59) {
          etLonSegundos.setError(getString(R.string.error_over_59));
        } else {
          double realLatitude = Double.parseDouble(valueslat[0]) + Double.parseDouble(valueslat[1])/60 + Double.parseDouble(valueslat[2])/3600;
          double realLongitude = Double.parseDouble(valueslon[0]) + Double.parseDouble(valueslon[1])/60 + Double.parseDouble(valueslon[2])/3600;
          // The Finca constructor can throw UnsupportedEncodingException; in that case the
          // progress dialog has already been shown and no request is made.
          try {
            ((CustomDrawerActivity) getActivity()).showProgressDialog();
            Finca finca = new Finca(nombre, pais, departamento, municipio, String.valueOf(realLatitude),
                String.valueOf(realLongitude), altitud, user.getId(), user.getToken());
            // An edit keeps the stored finca's id, so the presenter updates that finca instead of
            // creating a new one.
            if (this.finca == null) presenter.crearFinca(finca);
            else {
              finca.setId(this.finca.getId());
              presenter.updateFinca(finca);
            }
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }
      }
    } else {
      try {
        ((CustomDrawerActivity) getActivity()).showProgressDialog();
        // The raw text form of the coordinates is sent here, without conversion to decimal
        // degrees.
        Finca finca =
            new Finca(nombre, pais, departamento, municipio, latitud, longitud, altitud,
                user.getId(), user.getToken());
        if (this.finca == null) presenter.crearFinca(finca);
        else {
          finca.setId(this.finca.getId());
          presenter.updateFinca(finca);
        }
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void fincaCreatedSuccessfully() {
    ((CustomDrawerActivity) getActivity()).hideProgressDialog();
    // The finca and pluviometro success callbacks all end in launchCustomDrawerActivity, which
    // leaves this screen.
    Toast.makeText(getContext(), "Finca creada exitosamente", Toast.LENGTH_LONG).show();
    launchCustomDrawerActivity();
  }

  @Override public void pluviometroCreatedSuccessfully() {
    ((CustomDrawerActivity) getActivity()).hideProgressDialog();
    Toast.makeText(getContext(), "Pluviometro creado exitosamente", Toast.LENGTH_LONG).show();
    launchCustomDrawerActivity();
  }

  @Override public void reporteCreatedSuccessfully() {
    ((CustomDrawerActivity) getActivity()).hideProgressDialog();
    // After a reporte the activity opens a fresh reporte form instead of being restarted.
    Toast.makeText(getContext(), "Reporte creado exitosamente", Toast.LENGTH_LONG).show();
    ((CustomDrawerActivity) getActivity()).initializeCrearReporteFragment();
  }

  @Override public void fincaUpdatedSuccessfully() {
    ((CustomDrawerActivity) getActivity()).hideProgressDialog();
    Toast.makeText(getContext(), "Finca actualizada correctamente", Toast.LENGTH_LONG).show();
    launchCustomDrawerActivity();
  }

  @Override public void pluviometroUpdatedSuccessfully() {
    ((CustomDrawerActivity) getActivity()).hideProgressDialog();
    Toast.makeText(getContext(), "Pluviometro actualizada correctamente", Toast.LENGTH_LONG).show();
    launchCustomDrawerActivity();
  }

  /**
   * Starts a new drawer activity with the same user and finishes the current one, so Back does not
   * return to the submitted form.
   */
  private void launchCustomDrawerActivity() {
    Intent intent = new Intent(getActivity(), CustomDrawerActivity.class);
    intent.putExtra(User.class.getSimpleName(), user);
    startActivity(intent);
    getActivity().finish();
  }

  private void populateFincasSpinner(List<Finca> fincaList) {
    // The placeholder goes at index 0 of the list passed in, so the caller's list gains this entry
    // too.
    Finca finca = new Finca("Seleccione");
    fincaList.add(0, finca);
    // Kept so that populatePluviometroInfo can map the edited pluviometro's finca id to a spinner
    // position.
    this.fincaList = fincaList;
    ArrayAdapter<Finca> fincaAdapter = new ArrayAdapter<Finca>(getContext(), android.R.layout.simple_spinner_dropdown_item, fincaList);
    fincaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spFinca.setAdapter(fincaAdapter);
    if (pluviometro != null) {
      // When editing a pluviometro, the finca whose id matches is selected; the loop does not
      // stop, so the last match wins.
      for (int i = 0; i < fincaList.size(); i ++) {
        if (fincaList.get(i).getId() == pluviometro.getIdFinca()) {
          spFinca.setSelection(i);
        }
      }
    }
  }

  private void populateCountrySpinner() {
    List<String> countryList = new ArrayList<>();
    countryList.add("Colombia");
    ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, countryList);
    countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spPais.setAdapter(countryAdapter);
    if (finca != null) {
      // Only "Colombia" is offered, so a finca with any other pais gets index -1 from indexOf.
      spPais.setSelection(countryList.indexOf(finca.getPais()));
    }
  }

  private void updatePluviometrosList(Finca finca) {
    List<Pluviometro> pluviometroList = new ArrayList<>();
    // The placeholder is always first, followed by the finca's pluviometros when its list is not
    // null.
    Pluviometro pluviometro = new Pluviometro("Seleccione");
    pluviometroList.add(pluviometro);
    // A null pluviometro list on the finca leaves only the placeholder.
    if (finca.getPluviometroList() != null) pluviometroList.addAll(finca.getPluviometroList());
    ArrayAdapter<Pluviometro> pluviAdapter = new ArrayAdapter<Pluviometro>(getContext(), android.R.layout.simple_spinner_dropdown_item,
        pluviometroList);
    pluviAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // The spinner exists only in the reporte layout, so the null check makes this a no-op in the
    // pluviometro layouts.
    if (spPluviometro != null) spPluviometro.setAdapter(pluviAdapter);
  }

  private void updateDepartamentoSpinner(String country) {
    List<String> departamentoList = new ArrayList<>();
    // The departamento names are the keys of map; HashMap order is unspecified, so they are sorted
    // before the placeholder is put first.
    Iterator it = map.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry pair = (Map.Entry) it.next();
      departamentoList.add(pair.getKey().toString());
    }
    // Sorting happens before inserting "Seleccione", so the placeholder stays at index 0 however
    // it would sort.
    Collections.sort(departamentoList);
    departamentoList.add(0, "Seleccione");
    ArrayAdapter<String> departamentoAdapter =
        new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
            departamentoList);
    departamentoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spDepartamento.setAdapter(departamentoAdapter);
    if (finca != null) {
      // Selecting the edited finca's departamento triggers departamentoSpinnerItemSelected, which
      // rebuilds the municipios and then selects the finca's municipio.
      spDepartamento.setSelection(departamentoList.indexOf(finca.getDepartamento()));
    }
  }

  private void updateMunicipioAdapter(String departamento) {
    Municipio municipio = new Municipio("Seleccione");
    List<Municipio> municipioList = new ArrayList<>();
    // The placeholder departamento has no entry in map, so it is skipped and the spinner shows
    // only the municipio placeholder.
    if (!departamento.equals("Seleccione")) {
      municipioList.addAll(map.get(departamento));
    }
    // Sorting relies on Municipio's natural ordering; the placeholder is added after sorting so it
    // stays first.
    Collections.sort(municipioList);
    municipioList.add(0, municipio);
    ArrayAdapter<Municipio> municipioAdapter =
        new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
            municipioList);
    municipioAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spMunicipio.setAdapter(municipioAdapter);
    if (finca != null) {
      // Matching uses each municipio's toString against the finca's stored municipio text and
      // stops at the first match.
      for (int i = 0; i < municipioList.size(); i ++) {
        if (municipioList.get(i).toString().equals(finca.getMunicipio())) {
          spMunicipio.setSelection(i);
          break;
        }
      }
    }
  }

  private Map<String, List<Municipio>> parseMunicipios(List<Municipio> municipioList) {
    Map<String, List<Municipio>> map = new HashMap<>();
    for (int i = 0; i < municipioList.size(); i++) {
      Municipio municipio = municipioList.get(i);
      // A departamento seen for the first time gets a new list; later municipios of that
      // departamento are appended to the same list.
      List<Municipio> municipios = map.get(municipio.getDepartamento());
      if (municipios == null) {
        municipios = new ArrayList<>();
      }
      municipios.add(municipio);
      // Putting the list back on every pass is harmless for an existing key, since it stores the
      // same list object again.
      map.put(municipioList.get(i).getDepartamento(), municipios);
    }
    return map;
  }

  private void populateFincaInfo() {
    // Only called for an existing finca, after the spinners are filled, so the finca field is
    // non-null here.
    tvFincaTitle.setText("Actualizar Finca");
    etNombre.setText(finca.getNombre());
    etAltitud.setText(finca.getAltitud());
    Coordinates latitud = null;
    Coordinates longitud = null;
    try {
      latitud = AppUtils.convertToCoordinates(finca.getLatitud());
      longitud = AppUtils.convertToCoordinates(finca.getLongitud());
      // Minus signs are removed from the degrees text; a negative latitude instead checks the
      // south radio button.
      etLonGrados.setText(longitud.degrees.replace("-", ""));
      etLonMinutos.setText(longitud.minutes);
      etLonSegundos.setText(longitud.seconds);
      // Only the latitude's sign is mapped back to a radio button; the longitude group keeps its
      // current selection.
      if (latitud.degrees.contains("-")) {
        rgLatitud.check(R.id.rb_sur);
      }
      etLatGrados.setText(latitud.degrees.replace("-", ""));
      etLatMinutos.setText(latitud.minutes);
      etLatSegundos.setText(latitud.seconds);
    } catch (UnsupportedEncodingException e) {

    }
  }

  private void populatePluviometroInfo() {
    tvPluviometroTitle.setText("Actualizar Pluviometro");
    etNombrePluviometro.setText(pluviometro.getNombre());
    etAltitudPluviometro.setText(pluviometro.getAltitud());
    // Unlike populateFincaInfo there is no try/catch here, so this call as written throws no
    // checked UnsupportedEncodingException.
    Coordinates latitud = AppUtils.convertToCoordinates(pluviometro.getLatitud());
    Coordinates longitud = AppUtils.convertToCoordinates(pluviometro.getLongitud());
    etLatGrados.setText(latitud.degrees.replace("-", ""));
    etLatMinutos.setText(latitud.minutes);
    etLatSegundos.setText(latitud.seconds);
    etLonGrados.setText(longitud.degrees.replace("-", ""));
    etLonMinutos.setText(longitud.minutes);
    etLonSegundos.setText(longitud.seconds);
    if (latitud.degrees.contains("-")) {
      rgLatitud.check(R.id.rb_sur);
    }
    // Stops at the first finca whose id matches the pluviometro's finca id; fincaList includes the
    // placeholder, so its positions match the spinner's.
    for (int i = 0; i < fincaList.size(); i ++) {
      if (fincaList.get(i).getId() == pluviometro.getIdFinca()) {
        spFinca.setSelection(i);
        break;
      }
    }
  }

  @Override public void onDatePicked(String date,  String formattedDate) {
    // The formatted date is only for display; the raw date goes into the tag, which
    // crearReporteClicked reads and sends.
    tvFecha.setText(formattedDate);
    tvFecha.setTag(date);
  }

  /**
   * Back from this form opens the activity's map fragment instead of using the default back
   * behaviour.
   */
  @Override public void onBackPressed() {
    ((CustomDrawerActivity) getActivity()).initializeMapFragment();
  }
}
