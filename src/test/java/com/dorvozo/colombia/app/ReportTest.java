/*
 * Robolectric tests of PluviometroReporteActivity for ana's single pluviometro, Pluvio Norte. The
 * @Before method stores twenty daily reports, where the report d days before today holds d mm, so
 * yesterday has 1 mm and the oldest has 20 mm. The expected totals below are built from that rule.
 * report(user) signs the user in, starts the activity with the pluviometro and the user as extras,
 * and waits for the first rows. pickDate drives the date dialog that the range filters and the row
 * editor open.
 */
package com.dorvozo.colombia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.fincas.CreationFragment;
import com.dorvozo.colombia.app.report.CustomScrollView;
import com.dorvozo.colombia.app.report.PluviometroReporteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Jobs 8 to 11: a pluviometro's report, editing its rows, favourites, editing the pluviometro. */
public class ReportTest extends AppTestBase {
    /**
     * Fixed once per class so the stored dates and every expectation use the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private User ana;
    private User luis;

    @Before
    public void reports() throws Exception {
        ana = register("ana", "clave1");
        luis = register("luis", "clave2");
        Pluviometro norte = pluviometro(ana, finca(ana, "La Esperanza", "5.0689", "-75.5174"), "Pluvio Norte", "5.07", "-75.52");
        for (int day = 1; day <= 20; day++) {
            // Dates are stored as ISO yyyy-MM-dd text from LocalDate.toString, the same form the
            // rows display.
            reporte(ana, norte, TODAY.minusDays(day).toString(), day);
        }
    }

    /** The pluviometro as the map hands it on: with its totals and its owner. */
    private Pluviometro norte() throws Exception {
        Pluviometro norte = fincasOf(ana).get(0).getPluviometroList().get(0);
        norte.setUserId(ana.getId());
        return norte;
    }

    private PluviometroReporteActivity report(User user) throws Exception {
        signIn(user);
        PluviometroReporteActivity report = start(PluviometroReporteActivity.class, new Intent()
                .putExtra(Pluviometro.class.getSimpleName(), norte())
                .putExtra(User.class.getSimpleName(), user));
        // Rows are added after the report loads, so the helper returns only once at least one is
        // shown.
        waitFor(() -> rows(report).getChildCount() > 0);
        return report;
    }

    private static LinearLayout rows(PluviometroReporteActivity report) {
        return report.findViewById(R.id.ll_reporte_table);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Sums the values of the reports 1 to upToDay days back whose date falls in the current month.
     * For example, if today is the 5th, days 1 to 4 are this month and give 1+2+3+4 = 10, while
     * days 5 to 20 belong to earlier months.
     */
    private static int monthTotal(int upToDay) {
        int total = 0;
        for (int day = 1; day <= upToDay; day++) {
            if (TODAY.minusDays(day).getMonth() == TODAY.getMonth()) total += day;
        }
        return total;
    }

    private static void pickDate(View opener, LocalDate date) {
        click(opener);
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0 and LocalDate from 1, hence the minus one.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Confirming the dialog is what hands the date to the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theReportShowsTotalsAndPagesItsRows() throws Exception {
        PluviometroReporteActivity report = report(ana);
        assertEquals("Pluvio Norte", text(report.getWindow().getDecorView(), R.id.tv_title_pluviometro));
        // The accumulated value covers the current month only, not all twenty days.
        assertEquals(monthTotal(20) + " mm", text(report.getWindow().getDecorView(), R.id.tv_acumulado));
        // Ayer is yesterday's reading, which is day 1 and so 1 mm.
        assertEquals("1 mm", text(report.getWindow().getDecorView(), R.id.tv_ayer));
        // The first page holds 15 rows, newest first, so row 0 is yesterday.
        assertEquals(15, rows(report).getChildCount());
        assertEquals(TODAY.minusDays(1).toString(), text(rows(report).getChildAt(0), R.id.tv_row_fecha));

        CustomScrollView scroll = report.findViewById(R.id.custom_scroll);
        // Lets layout run so the row table has a height to scroll to.
        idle();
        scroll.scrollTo(0, rows(report).getHeight());
        // Scrolling to the bottom loads the remaining 5 rows; the last one is day 20 with 20 mm.
        assertEquals(20, rows(report).getChildCount());
        assertEquals("20 mm", text(rows(report).getChildAt(19), R.id.tv_row_precipitacion));
    }

    @Test
    public void pickedDatesKeepOnlyTheRowsInRange() throws Exception {
        PluviometroReporteActivity report = report(ana);
        pickDate(report.findViewById(R.id.iv_desde), TODAY.minusDays(6));
        // With only a start date 6 days back, the rows from 6 days back to yesterday stay: 6 rows.
        waitFor(() -> rows(report).getChildCount() == 6);
        pickDate(report.findViewById(R.id.iv_hasta), TODAY.minusDays(3));
        // Adding an end date 3 days back leaves days 3 to 6, which is 4 rows, newest first.
        waitFor(() -> rows(report).getChildCount() == 4);
        assertEquals(TODAY.minusDays(3).toString(), text(rows(report).getChildAt(0), R.id.tv_row_fecha));
        assertEquals(TODAY.minusDays(6).toString(), text(rows(report).getChildAt(3), R.id.tv_row_fecha));
    }

    @Test
    public void theOwnerEditsARowAndTheTotalsFollow() throws Exception {
        PluviometroReporteActivity report = report(ana);
        // ana owns the pluviometro, so the edit button shows.
        assertEquals(View.VISIBLE, report.findViewById(R.id.btn_pluviometro_edit).getVisibility());
        View row = rows(report).getChildAt(0);
        // The row's pencil reveals the edit grid with its value and date fields.
        click(row.findViewById(R.id.btn_precipitacion));
        assertEquals(View.VISIBLE, row.findViewById(R.id.gl_report_edit).getVisibility());
        ((EditText) row.findViewById(R.id.et_row_precipitacion)).setText("31");
        // Moves yesterday's reading to today.
        pickDate(row.findViewById(R.id.tv_row_fecha_edit), TODAY);
        click(row.findViewById(R.id.btn_precipitacion_edit));

        // Yesterday no longer has a report, so ayer falls to 0 mm; waiting on this marks the save
        // as done.
        waitFor(() -> text(report.getWindow().getDecorView(), R.id.tv_ayer).equals("0 mm"));
        // Yesterday's 1 mm leaves the month total and 31 mm dated today joins it.
        assertEquals(monthTotal(20) - 1 + 31 + " mm", text(report.getWindow().getDecorView(), R.id.tv_acumulado));
        waitFor(() -> text(rows(report).getChildAt(0), R.id.tv_row_fecha).equals(TODAY.toString()));
        assertEquals("31 mm", text(rows(report).getChildAt(0), R.id.tv_row_precipitacion));
        // The edit changed a row rather than adding one, so the page still holds 15.
        assertEquals(15, rows(report).getChildCount());
    }

    @Test
    public void aRecreatedReportKeepsOneFragmentAndBackLeavesIt() throws Exception {
        signIn(ana);
        ActivityController<PluviometroReporteActivity> controller = Robolectric.buildActivity(PluviometroReporteActivity.class,
                new Intent().putExtra(Pluviometro.class.getSimpleName(), norte()).putExtra(User.class.getSimpleName(), ana)).setup();
        // Recreating must not add a second report fragment on top of the restored one.
        controller.recreate();
        PluviometroReporteActivity report = controller.get();
        waitFor(() -> rows(report).getChildCount() > 0);
        assertEquals(1, report.getSupportFragmentManager().getFragments().size());

        report.onBackPressed();
        // Back finishes the report and starts the drawer activity.
        assertTrue(report.isFinishing());
        next(report, CustomDrawerActivity.class);
    }

    @Test
    public void othersSeeNoPencilAndNoEditButton() throws Exception {
        PluviometroReporteActivity report = report(luis);
        // luis is not the owner, so the pluviometro edit button, each row's pencil and
        // tv_dummy_field are all hidden.
        assertEquals(View.GONE, report.findViewById(R.id.btn_pluviometro_edit).getVisibility());
        assertEquals(View.GONE, rows(report).getChildAt(0).findViewById(R.id.btn_precipitacion).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.tv_dummy_field).getVisibility());
    }

    @Test
    public void theStarTogglesAFavouriteInTheDrawer() throws Exception {
        // Opened first so the test can watch its navigation menu change while the report toggles
        // the favourite.
        CustomDrawerActivity drawer = drawer(ana);
        PluviometroReporteActivity report = report(ana);
        MenuItem star = shadowOf(report).getOptionsMenu().findItem(R.id.action_favorite);
        report.onOptionsItemSelected(star);
        idle();
        // The filled star marks a favourite.
        assertEquals(R.drawable.ic_star, shadowOf(star.getIcon()).getCreatedFromResId());
        int id = norte().getId();
        NavigationView nav = drawer.findViewById(R.id.nav_view);
        // The favourite appears in the drawer as an item whose id is the pluviometro id and whose
        // title is its name, and the favourites group becomes visible.
        assertEquals("Pluvio Norte", nav.getMenu().findItem(id).getTitle());
        assertTrue(nav.getMenu().findItem(R.id.nav_favoritos).isVisible());

        // A newly opened drawer still lists the favourite, so it was stored rather than held only
        // in the first drawer.
        CustomDrawerActivity reopened = drawer(ana);
        NavigationView reopenedNav = reopened.findViewById(R.id.nav_view);
        assertNotNull(reopenedNav.getMenu().findItem(id));
        // Choosing the favourite opens the report for that same pluviometro.
        reopenedNav.getMenu().performIdentifierAction(id, 0);
        assertEquals(id, next(reopened, PluviometroReporteActivity.class).getIntent()
                .<Pluviometro>getParcelableExtra(Pluviometro.class.getSimpleName()).getId());

        // A second tap removes the favourite: the outline star returns and the first drawer's item
        // is gone.
        report.onOptionsItemSelected(star);
        idle();
        assertEquals(R.drawable.ic_star_border, shadowOf(star.getIcon()).getCreatedFromResId());
        assertNull(nav.getMenu().findItem(id));
    }

    @Test
    public void theOwnerEditsThePluviometro() throws Exception {
        PluviometroReporteActivity report = report(ana);
        click(report.findViewById(R.id.btn_pluviometro_edit));
        // The edit button leads to the drawer activity, which opens CreationFragment filled with
        // the pluviometro.
        CustomDrawerActivity drawer = next(report, CustomDrawerActivity.class);
        // Waits for both the fragment and the filled-in name, because the form data arrives after
        // the fragment.
        waitFor(() -> drawer.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CreationFragment
                && "Pluvio Norte".equals(((TextView) drawer.findViewById(R.id.et_create_pluviometro_nombre)).getText().toString()));
        assertEquals("Actualizar Pluviometro", drawer.getSupportActionBar().getTitle());
        ((TextView) drawer.findViewById(R.id.et_create_pluviometro_nombre)).setText("Pluvio Sur");
        click(drawer.findViewById(R.id.btn_crear_pluviometro));

        next(drawer, CustomDrawerActivity.class);
        assertEquals("Pluviometro actualizada correctamente", ShadowToast.getTextOfLatestToast());
        Finca finca = fincasOf(ana).get(0);
        // The finca still has one pluviometro, now renamed, with its latitude unchanged.
        assertEquals(1, finca.getPluviometroList().size());
        assertEquals("Pluvio Sur", finca.getPluviometroList().get(0).getNombre());
        assertEquals(5.07, Double.parseDouble(finca.getPluviometroList().get(0).getLatitud()), 0.0001);
    }
}
