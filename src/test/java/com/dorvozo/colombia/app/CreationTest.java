/*
 * Runs the drawer's creation forms against the backend started by AppTestBase. Before each test a
 * fresh account is registered. Each test opens a form from the navigation menu, fills fields by id
 * and clicks submit. It then reads the field errors, or follows the drawer's restart and reads
 * back from the server what was stored. The helpers all act on the drawer field, so open must run
 * before type, error, spinner or select. Coordinates are typed as degrees, minutes and seconds,
 * and the stored decimals are compared with the sum degrees + minutes/60 + seconds/3600.
 */
package com.dorvozo.colombia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.report.PluviometroReporteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Jobs 12, 14 and 15: creating a finca, a pluviometro and a report from the drawer, and their checks; job 11's form. */
public class CreationTest extends AppTestBase {
    /** The six fields of a coordinate pair, latitude then longitude. */
    private static final int[] COORDINATES = {R.id.et_lat_grados, R.id.et_lat_minutos, R.id.et_lat_segundos,
            R.id.et_lon_grados, R.id.et_lon_minutos, R.id.et_lon_segundos};
    private User ana;
    private CustomDrawerActivity drawer;

    /**
     * Each test gets a new backend from AppTestBase, so the account has to be made again every
     * time.
     */
    @Before
    public void signedIn() throws Exception {
        ana = register("ana", "clave1");
    }

    /**
     * Every call builds a new drawer and replaces the field. idle lets the menu's fragment change
     * finish before fields are looked up.
     */
    private void open(int item) {
        drawer = drawer(ana);
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private void type(int id, String text) {
        ((EditText) drawer.findViewById(id)).setText(text);
    }

    /**
     * getError returns a CharSequence that need not be a String. String.valueOf makes equals
     * compare the text only, and turns a missing error into "null".
     */
    private String error(int id) {
        return String.valueOf(((TextView) drawer.findViewById(id)).getError());
    }

    /**
     * The entries arrive asynchronously from the server, so this waits until there is more than
     * one. A single entry alone counts as not yet loaded.
     */
    private Spinner spinner(int id) {
        Spinner spinner = drawer.findViewById(id);
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        return spinner;
    }

    /**
     * Matches on each entry's toString. If several entries match, the last one wins. If none
     * match, the selection is left as it was, with no error. idle lets whatever the selection
     * triggers run before the next step.
     */
    private void select(int id, String item) {
        Spinner spinner = spinner(id);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(item)) spinner.setSelection(i);
        }
        idle();
    }

    /**
     * Values are taken in the order of COORDINATES, so at least six must be given.
     */
    private void coordinates(String... values) {
        for (int i = 0; i < COORDINATES.length; i++) type(COORDINATES[i], values[i]);
    }

    /**
     * The departamento is chosen before the municipio, and spinner() waits for the municipio list
     * to have its entries before selecting.
     */
    private void fillFinca() {
        select(R.id.sp_departamento, "Caldas");
        select(R.id.sp_municipio, "Manizales");
        type(R.id.et_create_finca_nombre, "La Esperanza");
        coordinates("5", "4", "8", "75", "31", "3");
        type(R.id.et_create_finca_altitud, "2150");
    }

    /**
     * No hemisphere is picked, so latitude comes out positive and longitude negative. For example,
     * 5°4'8" is 5.068888… and 75°31'3" becomes -75.5175.
     */
    @Test
    public void aFincaIsCreatedFromTheForm() throws Exception {
        open(R.id.nav_crear_finca);
        assertEquals("Crear Finca", drawer.getSupportActionBar().getTitle());
        fillFinca();
        click(drawer.findViewById(R.id.btn_crear_finca));
        // A successful save starts a new drawer. The toast is read only after that start has been
        // seen.
        next(drawer, CustomDrawerActivity.class);
        assertEquals("Finca creada exitosamente", ShadowToast.getTextOfLatestToast());

        Finca finca = fincasOf(ana).get(0);
        assertEquals("La Esperanza", finca.getNombre());
        assertEquals("Caldas", finca.getDepartamento());
        assertEquals("Manizales", finca.getMunicipio());
        assertEquals(5 + 4 / 60.0 + 8 / 3600.0, Double.parseDouble(finca.getLatitud()), 1e-9);
        assertEquals(-(75 + 31 / 60.0 + 3 / 3600.0), Double.parseDouble(finca.getLongitud()), 1e-9);
    }

    /**
     * Choosing south and east flips both signs compared with the default case above.
     */
    @Test
    public void southAndEastChangeTheSigns() throws Exception {
        open(R.id.nav_crear_finca);
        fillFinca();
        ((RadioGroup) drawer.findViewById(R.id.rg_lat_radio)).check(R.id.rb_sur);
        ((RadioGroup) drawer.findViewById(R.id.rg_lon_radio)).check(R.id.rb_este);
        click(drawer.findViewById(R.id.btn_crear_finca));
        next(drawer, CustomDrawerActivity.class);
        Finca finca = fincasOf(ana).get(0);
        assertEquals(-(5 + 4 / 60.0 + 8 / 3600.0), Double.parseDouble(finca.getLatitud()), 1e-9);
        assertEquals(75 + 31 / 60.0 + 3 / 3600.0, Double.parseDouble(finca.getLongitud()), 1e-9);
    }

    /**
     * Each field is emptied in turn while the rest stay filled, so each check is reached on its
     * own.
     */
    @Test
    public void theFincaFormChecksEachField() {
        open(R.id.nav_crear_finca);
        select(R.id.sp_departamento, "Caldas");
        int[] fields = {R.id.et_create_finca_nombre, R.id.et_lat_grados, R.id.et_lat_minutos, R.id.et_lat_segundos,
                R.id.et_lon_grados, R.id.et_lon_minutos, R.id.et_lon_segundos, R.id.et_create_finca_altitud};
        for (int field : fields) {
            fillFinca();
            type(field, "");
            click(drawer.findViewById(R.id.btn_crear_finca));
            assertEquals(drawer.getString(R.string.error_campo_cavio), error(field));
        }
        fillFinca();
        select(R.id.sp_departamento, "Seleccione");
        click(drawer.findViewById(R.id.btn_crear_finca));
        assertEquals("Debe seleccionar un Departamento",
                String.valueOf(((TextView) ((Spinner) drawer.findViewById(R.id.sp_departamento)).getSelectedView()).getError()));
        fillFinca();
        select(R.id.sp_municipio, "Seleccione");
        click(drawer.findViewById(R.id.btn_crear_finca));
        assertEquals("Debe seleccionar un Municipio",
                String.valueOf(((TextView) ((Spinner) drawer.findViewById(R.id.sp_municipio)).getSelectedView()).getError()));

        // Each row puts one value out of range. 361 is given for degrees and 60 for minutes and
        // seconds.
        String[][] outOfRange = {
                {"361", "4", "8", "75", "31", "3"}, {"5", "60", "8", "75", "31", "3"}, {"5", "4", "60", "75", "31", "3"},
                {"5", "4", "8", "361", "31", "3"}, {"5", "4", "8", "75", "60", "3"}, {"5", "4", "8", "75", "31", "60"}};
        for (int i = 0; i < outOfRange.length; i++) {
            fillFinca();
            coordinates(outOfRange[i]);
            click(drawer.findViewById(R.id.btn_crear_finca));
            // Indexes 0 and 3 are the two degrees fields, so i % 3 == 0 expects the over-360
            // message and the others expect the over-59 message.
            assertEquals(drawer.getString(i % 3 == 0 ? R.string.error_over_360 : R.string.error_over_59), error(COORDINATES[i]));
        }
        idle();
        // No started activity means none of the invalid submits saved anything.
        assertNull(org.robolectric.Shadows.shadowOf(drawer).getNextStartedActivity());
    }

    @Test
    public void aPluviometroIsCreatedOnAChosenFinca() throws Exception {
        finca(ana, "La Esperanza", "5.0689", "-75.5174");
        open(R.id.nav_crear_pluviometro);
        click(drawer.findViewById(R.id.btn_crear_pluviometro));
        // With everything empty, only the name error is checked. The finca spinner error shows up
        // once the name and coordinates are filled.
        assertEquals(drawer.getString(R.string.error_campo_cavio), error(R.id.et_create_pluviometro_nombre));
        type(R.id.et_create_pluviometro_nombre, "Pluvio Norte");
        coordinates("5", "4", "12", "75", "31", "12");
        type(R.id.et_create_pluviometro_altitud, "2100");
        click(drawer.findViewById(R.id.btn_crear_pluviometro));
        assertEquals("Debe seleccionar una finca",
                String.valueOf(((TextView) spinner(R.id.sp_finca).getSelectedView()).getError()));

        select(R.id.sp_finca, "La Esperanza");
        // Choosing the finca replaces the typed name with the one asserted here, and that name is
        // what the server stores.
        assertEquals("cocamala esperanza1",
                ((TextView) drawer.findViewById(R.id.et_create_pluviometro_nombre)).getText().toString());
        coordinates("5", "4", "12", "75", "60", "12");
        click(drawer.findViewById(R.id.btn_crear_pluviometro));
        assertEquals(drawer.getString(R.string.error_over_59), error(R.id.et_lon_minutos));
        coordinates("5", "4", "12", "75", "31", "12");
        type(R.id.et_create_pluviometro_altitud, "2100");
        click(drawer.findViewById(R.id.btn_crear_pluviometro));
        next(drawer, CustomDrawerActivity.class);
        assertEquals("Pluviometro creado exitosamente", ShadowToast.getTextOfLatestToast());
        Pluviometro created = fincasOf(ana).get(0).getPluviometroList().get(0);
        assertEquals("cocamala esperanza1", created.getNombre());
        // 5 + 4/60 + 12/3600 = 5 + 0.0667 + 0.0033, which is exactly 5.07.
        assertEquals(5.07, Double.parseDouble(created.getLatitud()), 1e-9);
    }

    /**
     * A pluviometro at 5°4'0" is stored, opened from the report screen's edit button, and saved
     * again without changes. 4/60 is not exact in binary, so showing 4 and 0 depends on the
     * rounding carry that AppUtilsTest covers. The stored strings must come back unchanged.
     */
    @Test
    public void aPluviometroSavedUnchangedFromItsUpdateFormKeepsItsCoordinates() throws Exception {
        finca(ana, "La Esperanza", "5.0689", "-75.5174");
        open(R.id.nav_crear_pluviometro);
        select(R.id.sp_finca, "La Esperanza");
        coordinates("5", "4", "0", "75", "31", "0");
        type(R.id.et_create_pluviometro_altitud, "2100");
        click(drawer.findViewById(R.id.btn_crear_pluviometro));
        next(drawer, CustomDrawerActivity.class);
        Pluviometro made = fincasOf(ana).get(0).getPluviometroList().get(0);
        // The pluviometro read back from the server is given the owner's id before it goes into
        // the report screen's intent.
        made.setUserId(ana.getId());

        PluviometroReporteActivity report = start(PluviometroReporteActivity.class, new Intent()
                .putExtra(Pluviometro.class.getSimpleName(), made).putExtra(User.class.getSimpleName(), ana));
        click(report.findViewById(R.id.btn_pluviometro_edit));
        drawer = next(report, CustomDrawerActivity.class);
        // The update form fills in asynchronously, so the check waits until the name appears
        // before reading the coordinate fields.
        waitFor(() -> made.getNombre().equals(
                ((TextView) drawer.findViewById(R.id.et_create_pluviometro_nombre)).getText().toString()));
        String[] shown = {"5", "4", "0", "75", "31", "0"};
        for (int i = 0; i < COORDINATES.length; i++) {
            assertEquals(shown[i], ((TextView) drawer.findViewById(COORDINATES[i])).getText().toString());
        }
        click(drawer.findViewById(R.id.btn_crear_pluviometro));
        next(drawer, CustomDrawerActivity.class);
        assertEquals("Pluviometro actualizada correctamente", ShadowToast.getTextOfLatestToast());
        Pluviometro saved = fincasOf(ana).get(0).getPluviometroList().get(0);
        assertEquals(made.getLatitud(), saved.getLatitud());
        assertEquals(made.getLongitud(), saved.getLongitud());
    }

    /**
     * Submits the report form with one problem fixed at a time. The order is an empty date, an
     * empty value, no pluviometro chosen, and a value over 1000, followed by a good save.
     */
    @Test
    public void aReportIsCreatedAndItsFieldsChecked() throws Exception {
        Pluviometro norte = pluviometro(ana, finca(ana, "La Esperanza", "5.0689", "-75.5174"),
                "Pluvio Norte", "5.07", "-75.52");
        open(R.id.nav_crear_reporte);
        click(drawer.findViewById(R.id.btn_crear_reporte));
        assertEquals(drawer.getString(R.string.error_campo_cavio), error(R.id.tv_fecha));

        click(drawer.findViewById(R.id.iv_calendar));
        idle();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so the month is one less than LocalDate's.
        dialog.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(drawer.findViewById(R.id.btn_crear_reporte));
        assertEquals(drawer.getString(R.string.error_campo_cavio), error(R.id.et_create_reporte_precipitacion));

        type(R.id.et_create_reporte_precipitacion, "12");
        select(R.id.sp_finca, "La Esperanza");
        click(drawer.findViewById(R.id.btn_crear_reporte));
        assertEquals("Debe seleccionar un Pluviometro",
                String.valueOf(((TextView) spinner(R.id.sp_pluviometro).getSelectedView()).getError()));

        select(R.id.sp_pluviometro, "Pluvio Norte");
        type(R.id.et_create_reporte_precipitacion, "1001");
        click(drawer.findViewById(R.id.btn_crear_reporte));
        // 1001 is rejected. The valid save below uses 12.
        assertEquals("Valor debe ser menor que 1000", error(R.id.et_create_reporte_precipitacion));

        type(R.id.et_create_reporte_precipitacion, "12");
        click(drawer.findViewById(R.id.btn_crear_reporte));
        waitFor(() -> "Reporte creado exitosamente".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // After a successful save the value field is cleared, ready for the next report.
        assertEquals("", ((TextView) drawer.findViewById(R.id.et_create_reporte_precipitacion)).getText().toString());
        Pluviometro saved = fincasOf(ana).get(0).getPluviometroList().get(0);
        assertEquals(norte.getId(), saved.getId());
        // A report dated yesterday is what the server returns as precipitacionAyer for that
        // pluviometro.
        assertEquals(12, saved.getPrecipitacionAyer());
    }
}
