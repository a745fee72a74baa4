/*
 * Provides one form screen that creates a finca, a pluviometro or a rainfall reporte, depending on
 * the creation type passed to newInstance. onCreateView inflates the layout for that type, and
 * onViewCreated builds the presenter and asks it for municipios or for the user's fincas. The
 * presenter answers through the FincasContract.View callbacks, which fill the spinners. Each
 * spinner list starts with a "Seleccione" placeholder. The click handlers check the fields, turn
 * degree/minute/second input into decimal degrees, and send a new object to the presenter. A
 * success callback then restarts CustomDrawerActivity with the same user.
 */
package com.example.juanhurtado.postsapp.fincas;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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

import com.example.juanhurtado.postsapp.CustomDrawerActivity;
import com.example.juanhurtado.postsapp.Injection;
import com.example.juanhurtado.postsapp.R;
import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Municipio;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.Reporte;
import com.example.juanhurtado.postsapp.data.User;
import com.example.juanhurtado.postsapp.data.source.AgrogestionRepository;
import com.example.juanhurtado.postsapp.data.source.DaneRepository;
import com.example.juanhurtado.postsapp.utils.DatePickerFragment;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for FincasPresenter, as the date picker listener, and as the back-press handler
 * for CustomDrawerActivity. It assumes its host activity is a CustomDrawerActivity, because every
 * progress dialog and title call casts getActivity() to that class.
 */
public class CreationFragment extends Fragment implements FincasContract.View, DatePickerFragment.DatePickerListener, CustomDrawerActivity.OnBackPressed{



    /**
     * These are the values of the "creation_type" argument. Each one picks a layout, an action bar
     * title and the first data request.
     */
    public static final int CREATION_TYPE_FINCAS = 0;
    public static final int CREATION_TYPE_PLUVIOMETRO = 1;
    public static final int CREATION_REPORTE = 2;

    @Nullable @BindView(R.id.et_create_finca_nombre)
    EditText etNombre;
    @Nullable @BindView(R.id.layout_latitud)
    View layoutLatitud;
    @Nullable @BindView(R.id.layout_longitud)
    View layoutLongitud;
    @Nullable @BindView(R.id.et_create_finca_altitud)
    EditText etAltitud;
    @Nullable @BindView(R.id.sp_departamento) Spinner spDepartamento;
    @Nullable @BindView(R.id.sp_municipio) Spinner spMunicipio;
    @Nullable @BindView(R.id.sp_pais) Spinner spPais;
    @Nullable @BindView(R.id.sp_finca) Spinner spFinca;
    @Nullable @BindView(R.id.sp_pluviometro) Spinner spPluviometro;
    @Nullable @BindView(R.id.et_create_pluviometro_nombre) TextView etNombrePluviometro;
    @Nullable @BindView(R.id.et_create_pluviometro_altitud) EditText etAltitudPluviometro;
    @Nullable @BindView(R.id.spinner_layout) LinearLayout pluviometroSpinnerLayout;
    @Nullable @BindView(R.id.et_create_reporte_precipitacion) EditText etReportePrecipitacion;
    @Nullable @BindView(R.id.tv_fecha) TextView tvFecha;

    //Latitud
    @Nullable @BindView(R.id.rg_lat_radio) RadioGroup rgLatitud;
    @Nullable @BindView(R.id.et_lat_grados) EditText etLatGrados;
    @Nullable @BindView(R.id.et_lat_minutos) EditText etLatMinutos;
    @Nullable @BindView(R.id.et_lat_segundos) EditText etLatSegundos;

    //Longitud
    @Nullable @BindView(R.id.rg_lon_radio) RadioGroup rgLongitud;
    @Nullable @BindView(R.id.et_lon_grados) EditText etLonGrados;
    @Nullable @BindView(R.id.et_lon_minutos) EditText etLonMinutos;
    @Nullable @BindView(R.id.et_lon_segundos) EditText etLonSegundos;

    /**
     * Assigned through setPresenter while FincasPresenter is being constructed in onViewCreated,
     * before any call on it.
     */
    private FincasContract.Presenter presenter;
    /**
     * Maps a departamento name to its municipios. It is built by parseMunicipios when the
     * municipio list arrives and stays null until then.
     */
    private Map<String, List<Municipio>> map;

    /**
     * Read from the arguments in onViewCreated. Its token goes into every created object, and it
     * is handed back to CustomDrawerActivity on success.
     */
    private User user;
    /**
     * Set in onCreateView and read again in onViewCreated and fincaSpinnerItemSelected, so it must
     * hold one of the three CREATION_ constants.
     */
    private int creationType;

    /**
     * Stores the creation type, the title and the user as arguments under the same keys that
     * onCreateView and onViewCreated read later. Arguments outlive re-creation of the fragment,
     * unlike constructor fields.
     */
    public static CreationFragment newInstance(int type, User user, String title){

        CreationFragment creationFragment = new CreationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("creation_type", type);
        bundle.putString("title", title);
        bundle.putParcelable(User.class.getSimpleName(), user);
        creationFragment.setArguments(bundle);

        return creationFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView stays null unless creationType matches one of the three cases, so the arguments
        // must carry a known type.
        View rootView = null;
        creationType = getArguments().getInt("creation_type");

        switch(creationType){

            case CREATION_TYPE_FINCAS:
                rootView = inflater.inflate(R.layout.fragment_create_finca, container, false);
                ((CustomDrawerActivity)getActivity()).getSupportActionBar().setTitle(R.string.crear_finca_title);

                break;
            case CREATION_TYPE_PLUVIOMETRO:
                rootView = inflater.inflate(R.layout.fragment_create_pluviometro, container, false);
                ((CustomDrawerActivity)getActivity()).getSupportActionBar().setTitle(R.string.crear_pluviometro);

                break;

            case CREATION_REPORTE:
                rootView = inflater.inflate(R.layout.fragment_create_reporte, container, false);
                ((CustomDrawerActivity)getActivity()).getSupportActionBar().setTitle(R.string.crear_reporte_title);
                break;

        }

        // Binding after inflation fills only the @Nullable fields whose ids exist in the chosen
        // layout.
        ButterKnife.bind(this, rootView);

            return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AgrogestionRepository repository = Injection.provideAgrogestionRepository(getContext());
        DaneRepository daneRepository = Injection.provideDaneRepository();
        // The presenter registers itself through setPresenter
        new FincasPresenter(repository, daneRepository, this);

        // The user must have been stored with newInstance; it is needed by the fincas request
        // below.
        user = getArguments().getParcelable(User.class.getSimpleName());

        // Finca creation needs the municipio list for its location spinners. Pluviometro and
        // reporte creation both start from the user's fincas.
        switch (creationType){

            // Each branch shows the progress dialog. actualizarListadoMunicipios or
            // actualizarListadoFincas hides it when the data arrives.
            case CREATION_TYPE_FINCAS:
                ((CustomDrawerActivity)getActivity()).showProgressDialog();
                presenter.obtenerMunicipios(getContext());
                break;
            case CREATION_TYPE_PLUVIOMETRO:
            case CREATION_REPORTE:
                ((CustomDrawerActivity)getActivity()).showProgressDialog();
               presenter.obtenerFincasDeUsuario(user);
                break;

        }

        // check that there are lat lon custom fields to set values
        if ( layoutLatitud != null && layoutLongitud != null){

            // Radio groups and longitud DMS views
            rgLatitud = ButterKnife.findById(layoutLatitud, R.id.rg_lat_radio);
            // Looks each view up inside its own container. The latitude fields come from
            // layoutLatitud and the longitude fields from layoutLongitud, replacing whatever the
            // binding step put there.
            rgLongitud = ButterKnife.findById(layoutLongitud, R.id.rg_lon_radio);

            etLonGrados = ButterKnife.findById(layoutLongitud, R.id.et_lon_grados);
            etLonMinutos = ButterKnife.findById(layoutLongitud, R.id.et_lon_minutos);
            etLonSegundos = ButterKnife.findById(layoutLongitud, R.id.et_lon_segundos);

            // Latitud DMS views
            etLatGrados = ButterKnife.findById(layoutLatitud, R.id.et_lat_grados);
            etLatMinutos = ButterKnife.findById(layoutLatitud, R.id.et_lat_minutos);
            etLatSegundos = ButterKnife.findById(layoutLatitud, R.id.et_lat_segundos);
        }



    }



    /**
     * Hides the dialog shown in onViewCreated, groups the municipios by departamento, then fills
     * the country spinner and the departamento spinner.
     */
    @Override
    public void actualizarListadoMunicipios(List<Municipio> municipioList) {

        ((CustomDrawerActivity) getActivity()).hideProgressDialog();
        map = parseMunicipios(municipioList);
        Municipio municipio = new Municipio("Seleccione");

        populateCountrySpinner();
        updateDepartamentoSpinner("Colombia");
    }

    /**
     * Hides the progress dialog and fills the finca spinner. The list is changed in place, since a
     * placeholder is inserted at index 0.
     */
    @Override
    public void actualizarListadoFincas(List<Finca> fincaList) {
        ((CustomDrawerActivity) getActivity()).hideProgressDialog();

        populateFincasSpinner(fincaList);

    }

    /**
     * This and the next two success callbacks each close the dialog opened by their click handler,
     * show a toast, and return to the drawer activity.
     */
    @Override
    public void fincaCreatedSuccessfully() {
        ((CustomDrawerActivity)getActivity()).hideProgressDialog();
        Toast.makeText(getContext(), "Finca creada exitosamente", Toast.LENGTH_LONG).show();
        launchCustomDrawerActivity();

    }

   @Override
    public void pluviometroCreatedSuccessfully() {
       ((CustomDrawerActivity)getActivity()).hideProgressDialog();
       Toast.makeText(getContext(), "Pluviometro creado exitosamente", Toast.LENGTH_LONG).show();
       launchCustomDrawerActivity();
    }

    @Override
    public void reporteCreatedSuccessfully() {
        ((CustomDrawerActivity)getActivity()).hideProgressDialog();
        Toast.makeText(getContext(), "Reporte creado exitosamente", Toast.LENGTH_LONG).show();
        launchCustomDrawerActivity();
    }

    /**
     * Starts a fresh CustomDrawerActivity carrying the same user, then finishes the current
     * activity so that back does not return to the filled-in form.
     */
    private void launchCustomDrawerActivity(){

        Intent intent = new Intent(getActivity(), CustomDrawerActivity.class);
        intent.putExtra(User.class.getSimpleName(), user);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void setTitulo(String titulo) {
    }

    /**
     * Called from the FincasPresenter constructor, which is why a bare new FincasPresenter(...) is
     * enough in onViewCreated.
     */
    @Override
    public void setPresenter(FincasContract.Presenter presenter) {
        this.presenter = presenter;
    }

    //Listener Departamento Spinner
    @Optional
    @OnItemSelected(R.id.sp_departamento)
    void departamentoSpinnerItemSelected(Spinner spinner, int position){

        // The selected departamento label, including the "Seleccione" placeholder at position 0,
        // is passed on. For the placeholder, updateMunicipioAdapter lists only the placeholder.
        String colombia = spinner.getAdapter().getItem(position).toString();
        updateMunicipioAdapter(colombia);
    }

    @Optional
    @OnItemSelected(R.id.sp_finca)
    void fincaSpinnerItemSelected(Spinner spinner, int posicion){

        // The item may be the "Seleccione" placeholder inserted by populateFincasSpinner.
        Finca finca = (Finca) spinner.getItemAtPosition(posicion);
        // In pluviometro mode, a finca with a departamento gets a suggested name: the lowercase
        // first two letters of pais, departamento and municipio, then the lowercase finca name,
        // then the count of its pluviometros plus one. For example, Colombia, Antioquia, Medellin,
        // "La Esperanza" with 2 pluviometros gives "coanmela esperanza3". Each of the three
        // location fields needs at least two characters, or substring throws, and the finca's
        // pluviometro list must be non-null.
        if(creationType == CREATION_TYPE_PLUVIOMETRO && finca.getDepartamento() != null){
            StringBuilder nombre = new StringBuilder();
            nombre.append(finca.getPais().substring(0,2).toLowerCase());
            nombre.append(finca.getDepartamento().substring(0,2).toLowerCase());
            nombre.append(finca.getMunicipio().substring(0,2).toLowerCase());
            nombre.append(finca.getNombre().toLowerCase());
            nombre.append(finca.getPluviometroList().size()+1);

            etNombrePluviometro.setText(nombre.toString());

        }else if(creationType == CREATION_REPORTE || finca.getDepartamento() == null){


           // Used for reporte creation, and for any finca whose departamento is null, to refill
           // the pluviometro spinner from that finca.
           updatePluviometrosList(finca);
        }
    }


    @Optional
    @OnClick(2131230762)
    void crearPluviometroClicked(){

        // A finca with getId() of 0 is taken as "no finca selected" in the checks below.
        Finca finca = (Finca) spFinca.getSelectedItem();

        String nombre = etNombrePluviometro.getText().toString();
        String latGrados = etLatGrados.getText().toString();
        String latMinutos = etLatMinutos.getText().toString();
        String latSegundos = etLatSegundos.getText().toString();
        String lonGrados = etLonGrados.getText().toString();
        String lonMinutos = etLonMinutos.getText().toString();
        String lonSegundos = etLonSegundos.getText().toString();
        String altitud = etAltitudPluviometro.getText().toString();

        // Clears errors left from a previous attempt, so only the first failing field below is
        // marked.
        etLatGrados.setError(null);
        etLatMinutos.setError(null);
        etLatSegundos.setError(null);
        etLonGrados.setError(null);
        etLonMinutos.setError(null);
        etLonSegundos.setError(null);
        etAltitudPluviometro.setError(null);


        // Only rb_oeste makes longitude negative. Any other id, including -1 when nothing is
        // checked, leaves it positive.
        String lonRadio = "";
        switch (rgLongitud.getCheckedRadioButtonId()){
            case R.id.rb_oeste:
                lonRadio = "-";
                break;
        }

        String latRadio = "";
        // Only rb_sur makes latitude negative, and the sign goes on each of its parts.
        switch (rgLatitud.getCheckedRadioButtonId()){
            case R.id.rb_sur:
                latRadio = "-";
                break;
        }

        // Builds text such as -4°-35'-10" for south 4, 35, 10. The sign is repeated before each
        // part so that every part adds in the same direction.
        String latitud = latRadio + latGrados +"\u00B0"+ latRadio + latMinutos+"'"+ latRadio + latSegundos+"\"";
        String longitud = lonRadio + lonGrados +"\u00B0"+ lonRadio + lonMinutos+"'"+ lonRadio + lonSegundos+"\"";


        // Chequear que todos los campos estén rellenos
        if (nombre.isEmpty()){
            etNombrePluviometro.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(latGrados.isEmpty()){
            etLatGrados.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(latMinutos.isEmpty()){
            etLatMinutos.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(latSegundos.isEmpty()){
            etLatSegundos.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(lonGrados.isEmpty()){
            etLonGrados.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(lonMinutos.isEmpty()){
            etLonMinutos.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(lonSegundos.isEmpty()){
            etLonSegundos.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(altitud.isEmpty()){
            etAltitudPluviometro.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(finca.getId() == 0){
            ((TextView)spFinca.getSelectedView()).setError("Debe seleccionar una finca");
            return;
        }

        if(latitud.contains("\u00B0") || latitud.contains("\"") || latitud.contains("'")){

            // Splitting on the degree sign, the apostrophe or the double quote turns -4°-35'-10"
            // into "-4", "-35" and "-10". The trailing empty string after the final quote is
            // dropped by split, which leaves three parts.
            String[] valueslat = latitud.split("\u00B0|\"|'");
            String[] valueslon = longitud.split("\u00B0|\"|'");

            // If a field itself contains one of the separators, the part count is not 3 on one
            // side. In that case nothing is sent and no error is shown.
            if(valueslat.length == 3 && valueslon.length == 3){

                // Degrees must lie within ±360, and minutes and seconds must not exceed 59 on
                // either side (south and west parts are negative).
                // parseDouble throws on any field that is not a number.
                if(Double.parseDouble(valueslat[0]) > 360 || Double.parseDouble(valueslat[0]) < -360){
                    etLatGrados.setError(getString(R.string.error_over_360));
                    return;
                }else if(Math.abs(Double.parseDouble(valueslat[1])) > 59){
                    etLatMinutos.setError(getString(R.string.error_over_59));
                    return;
                }else if(Math.abs(Double.parseDouble(valueslat[2])) > 59){
                    etLatSegundos.setError(getString(R.string.error_over_59));
                    return;
                }else if(Double.parseDouble(valueslon[0]) > 360 || Double.parseDouble(valueslon[0]) < -360){
                    etLonGrados.setError(getString(R.string.error_over_360));
                    return;
                }else if(Math.abs(Double.parseDouble(valueslon[1])) > 59){
                    etLonMinutos.setError(getString(R.string.error_over_59));
                    return;
                }else if(Math.abs(Double.parseDouble(valueslon[2])) > 59){
                    etLonSegundos.setError(getString(R.string.error_over_59));
                    return;
                }

                // Converts to decimal degrees with degrees + minutes/60 + seconds/3600. For
                // example, -4, -35 and -10 give -4 - 0.583333 - 0.002778 = -4.586111.
                double realLatitude = Double.parseDouble(valueslat[0]) + Double.parseDouble(valueslat[1])/60 + Double.parseDouble(valueslat[2])/3600;
                double realLongitude = Double.parseDouble(valueslon[0]) + Double.parseDouble(valueslon[1])/60 + Double.parseDouble(valueslon[2])/3600;

                ((CustomDrawerActivity) getActivity()).showProgressDialog();

                // Coordinates are sent as the String.valueOf text of the decimal doubles, together
                // with the chosen finca's id and the user's token.
                Pluviometro pluviometro = new Pluviometro(finca.getId(), nombre, String.valueOf(realLatitude), String.valueOf(realLongitude), altitud, user.getToken());
                presenter.crearPluviometro(pluviometro);

            }
        }else {

            ((CustomDrawerActivity) getActivity()).showProgressDialog();

            // Here the pluviometro keeps the degree/minute/second text exactly as built above,
            // with no conversion.
            Pluviometro pluviometro = new Pluviometro(finca.getId(), nombre, latitud, longitud, altitud, user.getToken());
            presenter.crearPluviometro(pluviometro);

        }
    }

    // Report Area

    @Optional
    @OnClick(R.id.fl_fecha)
    void selectFechaClicked(){

        // Registering this fragment as the listener routes the chosen date into onDatePicked. The
        // dialog is shown through the activity's framework fragment manager under the tag passed
        // to show.
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setListener(this);
        // The picked date comes back through onDatePicked, since this fragment is the listener.
        datePickerFragment.show(getActivity().getFragmentManager().beginTransaction(), "Seleccione la fecha");
    }


    @Optional
    @OnClick(2131230763)
    void crearReporteClicked(){

        // A pluviometro whose getId() is 0 counts as no selection, which matches the "Seleccione"
        // placeholder entry.
        Pluviometro pluviometro = (Pluviometro) spPluviometro.getSelectedItem();
        String valor = etReportePrecipitacion.getText().toString();

        // The tag, not the visible text, holds the date that is sent. Only onDatePicked sets it,
        // so a null tag means no date was picked.
        if(tvFecha.getTag() == null){
            tvFecha.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(valor.isEmpty()){
            etReportePrecipitacion.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(pluviometro.getId() == 0){
            ((TextView)spPluviometro.getSelectedView()).setError("Debe seleccionar un Pluviometro");
            return;

        }else if(Integer.parseInt(valor) > 1000){
            etReportePrecipitacion.setError("Valor debe ser menor que 1000");
            return;
        }

        // The tag holds the date value set by onDatePicked, not the text shown in the view.
        String fecha = tvFecha.getTag().toString();

        ((CustomDrawerActivity) getActivity()).showProgressDialog();

        // The reporte pairs the picked date and the integer amount with the pluviometro id and the
        // user's token.
        Reporte r = new Reporte(fecha, Integer.parseInt(valor), pluviometro.getId(), user.getToken());

        presenter.crearReporte(r);



    }

    /**
     * Follows the same order as the pluviometro handler: read the fields, clear old errors, build
     * the signed DMS text, check that each field is filled, then check ranges and convert.
     */
    @Optional
    @OnClick(2131230761)
    void crearFincaClicked(){


        String nombre = etNombre.getText().toString();
        // Each spinner must already have an adapter, so this handler relies on the municipio list
        // having arrived; otherwise getSelectedItem returns null.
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


        String lonRadio = "";
        switch (rgLongitud.getCheckedRadioButtonId()){
            case R.id.rb_oeste:
                lonRadio = "-";
                break;
        }

        String latRadio = "";
        switch (rgLatitud.getCheckedRadioButtonId()){
            case R.id.rb_sur:
                latRadio = "-";
                break;
        }

        String latitud = latRadio + latGrados +"\u00B0"+ latRadio + latMinutos+"'"+ latRadio + latSegundos+"\"";
        String longitud = lonRadio + lonGrados +"\u00B0"+ lonRadio + lonMinutos+"'"+ lonRadio + lonSegundos+"\"";


        // Chequear que todos los campos estén rellenos
        if (nombre.isEmpty()){
            etNombre.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(latGrados.isEmpty()){
            etLatGrados.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(latMinutos.isEmpty()){
            etLatMinutos.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(latSegundos.isEmpty()){
            etLatSegundos.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(lonGrados.isEmpty()){
            etLonGrados.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(lonMinutos.isEmpty()){
            etLonMinutos.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(lonSegundos.isEmpty()){
            etLonSegundos.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(altitud.isEmpty()){
            etAltitud.setError(getString(R.string.error_campo_cavio));
            return;
        }else if(departamento.equals("Seleccione")){
            ((TextView)spDepartamento.getSelectedView()).setError("Debe seleccionar un Municipio");
            return;
        }else if(municipio.equals("Seleccione")){
            ((TextView)spMunicipio.getSelectedView()).setError("Debe seleccionar un Municipio");
            return;
        }

        if(latitud.contains("\u00B0") || latitud.contains("\"") || latitud.contains("'")){

            String[] valueslat = latitud.split("\u00B0|\"|'");
            String[] valueslon = longitud.split("\u00B0|\"|'");

            if(valueslat.length == 3 && valueslon.length == 3){

                // The degree limit of ±360 and the minute and second limit of 59 are the same
                // rules the pluviometro handler applies, checked in the same field order.
                if(Double.parseDouble(valueslat[0]) > 360 || Double.parseDouble(valueslat[0]) < -360){
                    etLatGrados.setError(getString(R.string.error_over_360));
                    return;
                }else if(Math.abs(Double.parseDouble(valueslat[1])) > 59){
                    etLatMinutos.setError(getString(R.string.error_over_59));
                    return;
                }else if(Math.abs(Double.parseDouble(valueslat[2])) > 59){
                    etLatSegundos.setError(getString(R.string.error_over_59));
                    return;
                }else if(Double.parseDouble(valueslon[0]) > 360 || Double.parseDouble(valueslon[0]) < -360){
                    etLonGrados.setError(getString(R.string.error_over_360));
                    return;
                }else if(Math.abs(Double.parseDouble(valueslon[1])) > 59){
                    etLonMinutos.setError(getString(R.string.error_over_59));
                    return;
                }else if(Math.abs(Double.parseDouble(valueslon[2])) > 59){
                    etLonSegundos.setError(getString(R.string.error_over_59));
                    return;
                }

                // Uses the same conversion as for pluviometros. For example, 6, 15 and 0 east give
                // 6 + 0.25 + 0 = 6.25.
                double realLatitude = Double.parseDouble(valueslat[0]) + Double.parseDouble(valueslat[1])/60 + Double.parseDouble(valueslat[2])/3600;
                double realLongitude = Double.parseDouble(valueslon[0]) + Double.parseDouble(valueslon[1])/60 + Double.parseDouble(valueslon[2])/3600;


                try {
                    ((CustomDrawerActivity) getActivity()).showProgressDialog();

                    // The finca carries the owner's id as well as the token. Together with the
                    // pluviometro and reporte ids, these are the only user fields sent in this
                    // class.
                    Finca finca = new Finca(nombre, pais, departamento, municipio, String.valueOf(realLatitude), String.valueOf(realLongitude), altitud, user.getId(), user.getToken());
                    presenter.crearFinca(finca);


                } catch (UnsupportedEncodingException e) {
                    // Any UnsupportedEncodingException from this block is only printed, and
                    // nothing is sent to the presenter.
                    e.printStackTrace();
                }

            }
        }else {

            try {
                ((CustomDrawerActivity) getActivity()).showProgressDialog();

                // This path sends the unconverted DMS text for both coordinates, as the
                // pluviometro handler does.
                Finca finca = new Finca(nombre, pais, departamento, municipio, latitud, longitud, altitud, user.getId(), user.getToken());
                presenter.crearFinca(finca);


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }



    }


    private void populateFincasSpinner(List<Finca> fincaList){

        // Inserts the placeholder into the caller's list itself, so the list passed in must allow
        // add(int, E).
        Finca finca = new Finca("Seleccione");
        fincaList.add(0, finca);


        // The adapter displays each Finca through its toString().
        ArrayAdapter<Finca> fincaAdapter = new ArrayAdapter<Finca>(getContext(), android.R.layout.simple_spinner_dropdown_item, fincaList);
        fincaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spFinca.setAdapter(fincaAdapter);



    }

    private void populateCountrySpinner(){

        // Only one country is offered, so the country spinner always reads "Colombia".
        List<String> countryList = new ArrayList<>();
        countryList.add("Colombia");

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, countryList);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPais.setAdapter(countryAdapter);
    }


    private void updatePluviometrosList(Finca finca){

        // The placeholder always comes first, followed by the finca's pluviometros in their stored
        // order. A null list yields just the placeholder.
        List<Pluviometro> pluviometroList = new ArrayList<>();
        Pluviometro pluviometro = new Pluviometro("Seleccione");
        pluviometroList.add(pluviometro);

        if(finca.getPluviometroList() != null){
            pluviometroList.addAll(finca.getPluviometroList());
        }

        ArrayAdapter<Pluviometro> pluviAdapter = new ArrayAdapter<Pluviometro>(getContext(), android.R.layout.simple_spinner_dropdown_item, pluviometroList);
        pluviAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Skipped when the inflated layout has no pluviometro spinner.
        if(spPluviometro != null){
            spPluviometro.setAdapter(pluviAdapter);
        }



    }



    /**
     * Lists every key of map. The country argument plays no part in building the list.
     */
    private void updateDepartamentoSpinner(String country){

        List<String> departamentoList = new ArrayList<>();

        // Collects each departamento key. HashMap gives no defined order, hence the sort below.
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry pair = (Map.Entry) it.next();
            departamentoList.add(pair.getKey().toString());
        }

        // Sorts by natural String order, which is case-sensitive. The placeholder is added after
        // sorting so it stays at position 0.
        Collections.sort(departamentoList);
        departamentoList.add(0, "Seleccione");


        ArrayAdapter<String> departamentoAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, departamentoList);
        departamentoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDepartamento.setAdapter(departamentoAdapter);
    }

    private void updateMunicipioAdapter(String departamento){

        Municipio m = new Municipio("Seleccione");
        List<Municipio> municipioList = new ArrayList<>();

        if(!departamento.equals("Seleccione")){
            // The key always exists here, because the departamento names shown in the spinner come
            // from map's own keys.
            municipioList.addAll(map.get(departamento));
        }


        // Sorting uses Municipio's own Comparable ordering. The placeholder is inserted afterwards
        // so it is not sorted into the list.
        Collections.sort(municipioList);
        municipioList.add(0, m);

        ArrayAdapter<Municipio> municipioAdapter = new ArrayAdapter<Municipio>(getContext(), android.R.layout.simple_spinner_dropdown_item, municipioList);
        municipioAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMunicipio.setAdapter(municipioAdapter);
    }

    // Parse municipios by key Departamento values Municipio
    private Map<String, List<Municipio>> parseMunicipios(List<Municipio> municipioList) {

        // Groups municipios by departamento while keeping input order within each group. For
        // example, A in X, B in Y and C in X give X to [A, C] and Y to [B]. Putting the same list
        // back on each step is harmless, because it is the list already stored under that key.
        Map<String, List<Municipio>> map = new HashMap<>();

        for (int i = 0; i < municipioList.size(); i++) {

            Municipio municipio = municipioList.get(i);
            List<Municipio> municipios = map.get(municipio.getDepartamento());

            if(municipios == null){
                municipios = new ArrayList<>();
            }
            municipios.add(municipio);
            map.put(municipioList.get(i).getDepartamento(), municipios);
        }

        return map;
    }

    /**
     * The visible text gets the formatted date, and the tag keeps the value that
     * crearReporteClicked sends. That makes this the only place that unlocks the reporte date
     * check.
     */
    @Override
    public void onDatePicked(String tag, String formatedDate) {

        tvFecha.setText(formatedDate);
        tvFecha.setTag(tag);
    }

    // Initialize maps on back pressed
    @Override
    public void onBackPressed() {
        ((CustomDrawerActivity)getActivity()).initializeMapFragment();
    }
}
