/*
 * Shows a pluviometro's reportes as a table under a header with its acumulado and ayer figures in
 * mm, with a desde/hasta date filter and in-row editing. onViewCreated creates the presenter,
 * fills the header from the arguments, and asks for the reportes and the user. Results arrive
 * through updateReporte, updateUser and updateInformation. Rows are added one page at a time:
 * updateReporte appends the range it is given, and bottomReached requests the next range from the
 * list already held. Date picks return through onDatePicked, which uses currentView's tag to
 * decide between reloading with new bounds and filling a row's edit date.
 */
package com.dorvozo.colombia.app.report;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvozo.colombia.app.Injection;
import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.utils.DatePickerFragment;

import java.util.List;

public class PluviometroReporteFragment extends Fragment implements PluviometroReporteContract.View,
        DatePickerFragment.DatePickerListener, CustomScrollView.OnBottomReachedListener {

    @BindView(R.id.tv_desde)
    TextView tvDesde;
    @BindView(R.id.tv_hasta)
    TextView tvHasta;
    @BindView(R.id.ll_reporte_table)
    LinearLayout tlTablaReporte;
    @BindView(R.id.tv_title_pluviometro)
    TextView tvTitle;
    @BindView(R.id.tv_acumulado)
    TextView tvAcumulado;
    @BindView(R.id.tv_ayer)
    TextView tvAyer;
    @BindView(R.id.iv_desde)
    ImageView ivDesde;
    @BindView(R.id.iv_hasta)
    ImageView ivHasta;
    @BindView(R.id.tv_dummy_field)
    TextView dummyField;
    @BindView(R.id.custom_scroll)
    CustomScrollView customScrollView;

    /**
     * The row date view being edited; it is set by a row's date click and filled in onDatePicked's
     * last branch.
     */
    TextView tvFechaEdit;
    View currentView;
    /**
     * Exclusive end of the rows already added to the table; bottomReached starts the next page
     * here.
     */
    int currentViewIndex = 0;

    private PluviometroReporteContract.Presenter presenter;
    private Pluviometro pluviometro;
    private User user;
    /**
     * The full list from the last updateReporte call, so later pages are drawn from it without a
     * new request.
     */
    List<Reporte> reporteList;

    /**
     * Puts the pluviometro in the arguments under its class simple name, the key onViewCreated
     * reads back.
     */
    public static PluviometroReporteFragment newInstance(Pluviometro pluviometro) {
        PluviometroReporteFragment fragment = new PluviometroReporteFragment();
        Bundle args = new Bundle();
        args.putParcelable(Pluviometro.class.getSimpleName(), pluviometro);
        fragment.setArguments(args);
        return fragment;
    }



    @OnClick({R.id.iv_hasta, R.id.iv_desde})
    void onFechaClicked(View v){
        // Remembered so onDatePicked knows whether the date belongs to desde, hasta or a row
        // being edited.
        currentView = v;
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setListener(this);
        datePickerFragment.show(getActivity().getFragmentManager().beginTransaction(), "Seleccione la fecha");
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reporte, container, false);
        // Binds the @BindView fields and the onFechaClicked handler to this root; the rest of the
        // setup waits for onViewCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter registers itself through setPresenter
        new PluviometroReportePresenter(
                Injection.provideAgrogestionRepository(getContext()), this);
        pluviometro = getArguments().getParcelable(Pluviometro.class.getSimpleName());
        tvTitle.setText(pluviometro.getNombre());
        tvAcumulado.setText(pluviometro.getAcumuladoMes() + " mm");
        tvAyer.setText(pluviometro.getPrecipitacionAyer() + " mm");
        // Each icon's tag holds the id of the text view it fills, and onDatePicked compares
        // currentView's tag against those ids.
        ivDesde.setTag(tvDesde.getId());
        // The text view tags hold the raw date sent to the presenter, while the text shows the
        // formatted one. An empty tag means the bound is unset, which validateFecha turns into
        // null.
        tvDesde.setTag("");
        ivHasta.setTag(tvHasta.getId());
        tvHasta.setTag("");
        // Both bounds start unset (null). getUserInformation supplies the user that row rendering
        // compares with the pluviometro's owner.
        this.presenter.getReporte(pluviometro, null, null);
        this.presenter.getUserInformation();
        customScrollView.setListener(this);
    }



    @Override
    public void updateReporte(List<Reporte> reportes,  int start, int end) {
        // A start of 0 means a fresh result, so existing rows are cleared; later pages are
        // appended.
        if(start == 0){
            tlTablaReporte.removeAllViews();
        }
        // The index moves to end even when the list is shorter. For example, 25 reportes with
        // start 20 and end 30 add rows 20 to 24 and leave the index at 30.
        currentViewIndex = end;
        reporteList = reportes;
        for(int i = start; i < end; i++ ){
            if(i >= reportes.size())
                break;
            final Reporte reporte = reportes.get(i);
            // Each row has a read-only grid and an edit grid, and both are filled from the reporte
            // so switching shows the current values.
            View v = getLayoutInflater().inflate(R.layout.row_reporte, null, false);
            TextView tvFecha = v.findViewById(R.id.tv_row_fecha);
            TextView tvPrecipitacion = v.findViewById(R.id.tv_row_precipitacion);
            AppCompatImageView btnPrecipitacion = v.findViewById(R.id.btn_precipitacion);
            final TextView tvTempFechaEdit = v.findViewById(R.id.tv_row_fecha_edit);
            final EditText etPrecipitacionEdit = v.findViewById(R.id.et_row_precipitacion);
            AppCompatImageView btnPrecipitacionEdit = v.findViewById(R.id.btn_precipitacion_edit);
            final GridLayout layoutReporte = v.findViewById(R.id.gl_report);
            final GridLayout layoutReporteEdit = v.findViewById(R.id.gl_report_edit);
            tvFecha.setText(reporte.getFecha());
            tvTempFechaEdit.setText(reporte.getFecha());
            tvPrecipitacion.setText(reporte.getValor() + " mm");
            etPrecipitacionEdit.setText( "" + reporte.getValor());
            // Non-owners get no edit button on the row, and dummyField is hidden as well.
            if(user.getId() != pluviometro.getUserId()){
                btnPrecipitacion.setVisibility(View.GONE);
                dummyField.setVisibility(View.GONE);
            }
            // Swaps the row into edit mode and places the cursor after the current value.
            btnPrecipitacion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutReporte.setVisibility(View.GONE);
                    layoutReporteEdit.setVisibility(View.VISIBLE);
                    etPrecipitacionEdit.requestFocus();
                    etPrecipitacionEdit.setSelection(etPrecipitacionEdit.getText().length());
                }
            });
            btnPrecipitacionEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The date comes from the row's edit date view, which onDatePicked may have
                    // changed. An empty value field keeps the reporte's previous valor. The user's
                    // token travels with the reporte to the presenter.
                    reporte.setFecha(tvTempFechaEdit.getText().toString());
                    reporte.setToken(user.getToken());
                    if(etPrecipitacionEdit.getText().length() > 0)
                        reporte.setValor(Integer.parseInt(etPrecipitacionEdit.getText().toString()));
                    presenter.updateReporte(reporte, pluviometro);
                }
            });
            tvTempFechaEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tagging the row view with its own id matches neither header id, so
                    // onDatePicked takes its else branch and fills tvFechaEdit.
                    v.setTag(v.getId());
                    tvFechaEdit = (TextView) v;
                    onFechaClicked(v);
                }
            });
            tlTablaReporte.addView(v);
        }
    }



    @Override
    public void updateUser(User user) {
        this.user = user;
    }

    @Override
    public void updateInformation(List<Finca> fincaList) {
        // Finds the finca whose id matches the pluviometro's finca id, then the matching
        // pluviometro inside it. It copies that entry's acumulado and ayer values onto this copy
        // and into the header text.
        for(Finca finca: fincaList){
            if(finca.getId() == pluviometro.getIdFinca()){
                for(Pluviometro plu: finca.getPluviometroList()){
                    if(plu.getId() == pluviometro.getId()){
                        pluviometro.setAcumuladoMes(plu.getAcumuladoMes());
                        pluviometro.setPrecipitacionAyer(plu.getPrecipitacionAyer());
                        tvAcumulado.setText(pluviometro.getAcumuladoMes() + " mm");
                        tvAyer.setText(pluviometro.getPrecipitacionAyer() + " mm");
                    }
                }
            }
        }
    }

    @Override
    public void setPresenter(PluviometroReporteContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Maps both placeholder strings and the empty string to null, so the presenter receives null
     * for an unset bound. Any other string is returned unchanged.
     */
    private String validateFecha(String fecha){
        if(fecha.equals(getString(R.string.fecha_placeholder)) ||
                fecha.equals(getString(R.string.date_nill_placeholder)) ||
                fecha.isEmpty())
            return null;
        return fecha;
    }

    @Override
    public void onDatePicked(String date, String formattedDate) {
        // The cast needs an Integer tag on currentView: header icons carry their text view's id,
        // and row date views carry their own id. For example, picking a desde date while hasta is
        // unset calls getReporte(pluviometro, date, null).
        if(((int) currentView.getTag()) == tvDesde.getId()){
            tvDesde.setText(formattedDate);
            tvDesde.setTag(date);
            presenter.getReporte(pluviometro, validateFecha(tvDesde.getTag().toString()),
                    validateFecha(tvHasta.getTag().toString()));
        }
        else  if(((int) currentView.getTag())== tvHasta.getId()){
            tvHasta.setText(formattedDate);
            tvHasta.setTag(date);
            presenter.getReporte(pluviometro, validateFecha(tvDesde.getTag().toString()),
                    validateFecha(tvHasta.getTag().toString()));
        }
        else {
            // The row date view gets the unformatted date in both its text and its tag, and the
            // save reads that text back.
            tvFechaEdit.setText(date);
            tvFechaEdit.setTag(date);
        }
    }

    @Override
    public void bottomReached() {
        // Arguments are evaluated left to right, so start is the old index and end is the index
        // after +=. With index 20 and a page size of 10, this requests rows 20 to 29 from the held
        // list.
        updateReporte(reporteList, currentViewIndex, currentViewIndex += PluviometroReportePresenter.MAX_PER_PAGE);
    }
}
