/*
 * Displays one Pluviometro's header figures and its Reporte rows, lets the user filter them by a
 * from/to date range, and lets the gauge's owner edit a row's date and rainfall. onViewCreated
 * builds the presenter, which registers itself through setPresenter, then requests the unfiltered
 * report and the user. Results come back through updateReporte, updateUser and updateInformation.
 * Both kinds of date picking share one picker: onFechaClicked stores the clicked view in
 * currentView, and onDatePicked uses that view's tag to decide whether a range bound or a row's
 * date field receives the date.
 */
package com.example.juanhurtado.postsapp.report;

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

import com.example.juanhurtado.postsapp.Injection;
import com.example.juanhurtado.postsapp.R;
import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.Reporte;
import com.example.juanhurtado.postsapp.data.User;
import com.example.juanhurtado.postsapp.utils.DatePickerFragment;

import java.util.List;

public class PluviometroReporteFragment extends Fragment implements PluviometroReporteContract.View, DatePickerFragment.DatePickerListener {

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
    /**
     * The view whose tag onDatePicked reads to decide which field receives the picked date.
     */
    View currentView;
    /**
     * The row date view targeted by the last row date click; onDatePicked's else branch writes
     * into it.
     */
    TextView tvFechaEdit;
    private PluviometroReporteContract.Presenter presenter;
    /**
     * Read from the arguments in onViewCreated; updateInformation changes its monthly total and
     * yesterday's rainfall in place.
     */
    private Pluviometro pluviometro;
    /**
     * Null until the presenter's getUserInformation answers through updateUser; updateReporte and
     * each row's save button read its id and token.
     */
    private User user;
    /**
     * Hidden in updateReporte when the current user does not own the gauge.
     */
    @BindView(R.id.tv_dummy_field)
    TextView dummyField;


    /**
     * The Pluviometro goes into the arguments under its class's simple name, where onViewCreated
     * reads it back, so it is still there when the fragment is recreated.
     */
    public static PluviometroReporteFragment newInstance(Pluviometro pluviometroP) {
        PluviometroReporteFragment fragment = new PluviometroReporteFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Pluviometro.class.getSimpleName(), pluviometroP);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.iv_hasta, R.id.iv_desde})
    void onFechaClicked(View v) {

        // Remembered here because the picker reports back through onDatePicked without naming its
        // source.
        currentView = v;

        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setListener(this);
        // The transaction comes from the activity's platform FragmentManager, which is the type
        // that DatePickerFragment.show accepts here.
        datePickerFragment.show(getActivity().getFragmentManager().beginTransaction(), "Seleccione la fecha");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reporte, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This local presenter is used only for the two calls below. Its constructor calls
        // setPresenter, which stores the same instance in the field that later callbacks and
        // clicks use.
        PluviometroReportePresenter presenter = new PluviometroReportePresenter(Injection.provideAgrogestionRepository(getContext()), this);
        pluviometro = getArguments().getParcelable(Pluviometro.class.getSimpleName());
        tvTitle.setText(pluviometro.getNombre());
        // Start values come from the Parcelable; updateInformation replaces them after a row is
        // saved.
        tvAcumulado.setText(pluviometro.getAcumuladoMes() + " mm");
        tvAyer.setText(pluviometro.getPrecipitacionAyer() + " mm");

        // Each icon carries the id of its text view, which lets onDatePicked tell the "desde"
        // bound from the "hasta" bound. The text tags start empty, so validateFecha turns an
        // unpicked bound into null.
        ivDesde.setTag(tvDesde.getId());
        tvDesde.setTag("");
        ivHasta.setTag(tvHasta.getId());
        tvHasta.setTag("");

        // Both bounds are null on the first load because no range has been chosen yet.
        presenter.getReporte(pluviometro, null, null);
        presenter.getUserInformation();
    }

    @Override
    public void updateReporte(List<Reporte> reporteList) {
        // Rebuilds the table on each result, so a reload after a save or a new date range replaces
        // the old rows instead of adding to them.
        tlTablaReporte.removeAllViews();

        for (int i = 0; i < reporteList.size(); i++) {

            final Reporte reporte = reporteList.get(i);

            // Each row has two GridLayouts, gl_report for display and gl_report_edit for editing;
            // the row's edit button switches from the first to the second.
            View row = getLayoutInflater().inflate(R.layout.row_reporte, null, false);

            TextView tvFecha = row.findViewById(R.id.tv_row_fecha);
            TextView tvPrecipitacion = row.findViewById(R.id.tv_row_precipitacion);
            AppCompatImageView btnPrecipitacion = row.findViewById(R.id.btn_precipitacion);

            final TextView tvTempFechaEdit = row.findViewById(R.id.tv_row_fecha_edit);
            final EditText etPrecipitacionEdit = row.findViewById(R.id.et_row_precipitacion);
            AppCompatImageView btnPrecipitacionEdit = row.findViewById(R.id.btn_precipitacion_edit);

            final GridLayout layoutReporte = row.findViewById(R.id.gl_report);
            final GridLayout layoutReporteEdit = row.findViewById(R.id.gl_report_edit);

            tvFecha.setText(reporte.getFecha());
            tvTempFechaEdit.setText(reporte.getFecha());
            tvPrecipitacion.setText(reporte.getValor() + " mm");
            etPrecipitacionEdit.setText(reporte.getValor() + "");


            // Only the owner, whose user id equals the gauge's user id, keeps the edit button; for
            // others the button and dummyField are hidden. user must already be set by updateUser
            // when a report arrives.
            if (user.getId() != pluviometro.getUserId()) {
                btnPrecipitacion.setVisibility(View.GONE);
                dummyField.setVisibility(View.GONE);
            }

            btnPrecipitacion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutReporte.setVisibility(View.GONE);
                    layoutReporteEdit.setVisibility(View.VISIBLE);
                    // Focus goes to the field and the cursor moves to its end, so typing continues
                    // the current value: with "12" shown, the cursor sits after the 2.
                    etPrecipitacionEdit.requestFocus();
                    etPrecipitacionEdit.setSelection(etPrecipitacionEdit.getText().length());
                }
            });

            btnPrecipitacionEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The date is taken from the row's edit text, which onDatePicked fills with
                    // the raw date, not the formatted one.
                    reporte.setFecha(tvTempFechaEdit.getText().toString());
                    reporte.setToken(user.getToken());
                    // An empty field keeps the previous valor; text that is not a whole number
                    // makes parseInt throw NumberFormatException.
                    if (etPrecipitacionEdit.getText().length() > 0)
                        reporte.setValor(Integer.parseInt(etPrecipitacionEdit.getText().toString()));
                    // On success the presenter reloads the report and the fincas, which rebuilds
                    // every row and so brings this row back to display mode.
                    presenter.updateReporte(reporte, pluviometro);
                }
            });

            tvTempFechaEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row date field tags itself with its own id, which matches neither bound.
                    // That routes onDatePicked into the else branch.
                    v.setTag(v.getId());
                    tvFechaEdit = (TextView) v;
                    onFechaClicked(v);
                }
            });

            tlTablaReporte.addView(row);
        }


    }

    @Override
    public void updateUser(User user) {
        // No UI change here; the user is read later, when rows are built and saved.
        this.user = user;
    }

    @Override
    public void updateInformation(List<Finca> fincaList) {

        // Finds the finca whose id equals the gauge's idFinca and, inside it, the gauge with the
        // same id. Its monthly total and yesterday's value are copied into the held Pluviometro
        // and the two header texts. When nothing matches, nothing changes.
        for (Finca finca : fincaList) {
            if (finca.getId() == pluviometro.getIdFinca()) {
                for (Pluviometro plu : finca.getPluviometroList()) {
                    if (plu.getId() == pluviometro.getId()) {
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
     * Turns a stored tag into a query bound: the two placeholder strings and the empty string mean
     * no bound and map to null, so an unpicked "" becomes null; any other string is passed through
     * unchanged.
     */
    private String validateFecha(String fecha) {
        return fecha.equals(getString(R.string.fecha_placeholder)) || fecha.equals(getString(R.string.date_nill_placeholder)) || fecha.isEmpty() ? null : fecha;
    }

    @Override
    public void onDatePicked(String date, String dateFormatted) {
        // Tags are Integer view ids here, and the (int) cast unboxes them. Whichever bound
        // changes, both current bounds are sent: after picking "desde" A and then "hasta" B, the
        // request is (A, B).
        if ((int) currentView.getTag() == tvDesde.getId()) {
            tvDesde.setText(dateFormatted);
            tvDesde.setTag(date);
            presenter.getReporte(pluviometro, validateFecha(tvDesde.getTag().toString()), validateFecha(tvHasta.getTag().toString()));
        } else if ((int) currentView.getTag() == tvHasta.getId()) {
            tvHasta.setText(dateFormatted);
            tvHasta.setTag(date);
            presenter.getReporte(pluviometro, validateFecha(tvDesde.getTag().toString()), validateFecha(tvHasta.getTag().toString()));
        } else {
            // The row date shows the raw date because the save handler reads this text back as the
            // report date; no reload happens here.
            tvFechaEdit.setText(date);
            tvFechaEdit.setTag(date);
        }
    }
}
