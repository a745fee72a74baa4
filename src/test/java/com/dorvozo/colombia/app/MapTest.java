/*
 * Robolectric tests of the fincas map inside CustomDrawerActivity, each opening the drawer as ana
 * and acting on the markers the map lays out as text views. The @Before method builds the shared
 * data in order: two users, three fincas, and one pluviometro on two of them. As a result, ana
 * sees one finca of her own with a pluviometro, one without, and luis's finca. The map fills in
 * after an asynchronous callback, so every lookup goes through marker, which waits for the title
 * to appear before reading it. icon then turns a marker into the drawable resource it was built
 * from.
 */
package com.dorvozo.colombia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.map.CustomMapFragment;
import com.dorvozo.colombia.app.report.PluviometroReporteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 6, 7 and 13: the fincas map, a finca's pluviometros, a report from the map, updating a finca. */
public class MapTest extends AppTestBase {
    /**
     * Owner of two fincas; every test opens the drawer as her.
     */
    private User ana;
    /**
     * Kept so the update test can check that the finca keeps its id.
     */
    private Finca esperanza;

    @Before
    public void fincas() throws Exception {
        ana = register("ana", "clave1");
        User luis = register("luis", "clave2");
        // Coordinates go in as decimal-degree strings; the update test later expects 5.0689 and
        // -75.5174 back within 0.0001.
        esperanza = finca(ana, "La Esperanza", "5.0689", "-75.5174");
        pluviometro(luis, finca(luis, "El Roble", "4.5339", "-75.6811"), "Pluvio Roble", "4.53", "-75.68");
        // A finca with no pluviometro, used for the empty-finca fallback.
        finca(ana, "Sin Pluviometros", "5.1", "-75.4");
        pluviometro(ana, esperanza, "Pluvio Norte", "5.07", "-75.52");
    }

    /**
     * The fragment container view, whatever fragment it holds at the moment; findText searches
     * beneath it.
     */
    private static View map(CustomDrawerActivity drawer) {
        return drawer.findViewById(R.id.fragment_container);
    }

    private static TextView marker(CustomDrawerActivity drawer, String title) {
        // Polls until the marker is laid out, because markers appear only after the map's ready
        // callback runs on the main looper; the second search then finds it.
        waitFor(() -> findText(map(drawer), title) != null);
        return findText(map(drawer), title);
    }

    private static int icon(TextView marker) {
        // Index 0 of getCompoundDrawables is the left drawable, and Robolectric's shadow reports
        // the resource id it was created from.
        return shadowOf(marker.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void theMapShowsEveryFincaAndMarksTheUsersOwn() throws Exception {
        CustomDrawerActivity drawer = drawer(ana);
        // The signed-in user's finca gets the bombillo icon, and other users' fincas get
        // ic_fincaico.
        assertEquals(R.drawable.bombillo, icon(marker(drawer, "La Esperanza")));
        assertEquals(R.drawable.ic_fincaico, icon(marker(drawer, "El Roble")));
        assertEquals("Mapa de Fincas", drawer.getSupportActionBar().getTitle());

        // Taken before navigating, while the container still holds the map, so the test can feed
        // it data after it has been replaced.
        CustomMapFragment map = (CustomMapFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_crear_finca, 0);
        // Runs the queued fragment transaction so the creation screen is in place before the late
        // list arrives.
        idle();
        // A list that the presenter delivers after the user left the map.
        map.allFincasReceiver(fincasOf(ana));
        // The late list must leave the creation title in place rather than reset it to the map
        // title.
        assertEquals(drawer.getString(R.string.crear_finca_title), drawer.getSupportActionBar().getTitle());
    }

    @Test
    public void aFincaShowsItsPluviometrosAndBackShowsAllFincas() {
        CustomDrawerActivity drawer = drawer(ana);
        // Tapping one's own finca swaps the finca markers for that finca's pluviometros.
        click(marker(drawer, "La Esperanza"));
        assertEquals(R.drawable.ic_chincheta, icon(marker(drawer, "Pluvio Norte")));
        // Other fincas' markers are cleared while one finca is shown.
        assertNull(findText(map(drawer), "El Roble"));
        assertEquals("Finca La Esperanza", drawer.getSupportActionBar().getTitle());
        // The update button shows only for the user's own finca; the next test checks that luis's
        // finca hides it.
        assertEquals(View.VISIBLE, drawer.fabUpdate.getVisibility());

        drawer.onBackPressed();
        // Waits for the full finca list to be drawn again after back.
        marker(drawer, "El Roble");
        assertEquals("Mapa de Fincas", drawer.getSupportActionBar().getTitle());
        assertEquals(View.GONE, drawer.fabUpdate.getVisibility());
    }

    @Test
    public void onlyTheOwnerCanUpdateAFincaAndEmptyFincasFallBack() {
        CustomDrawerActivity drawer = drawer(ana);
        click(marker(drawer, "El Roble"));
        assertEquals("Finca El Roble", drawer.getSupportActionBar().getTitle());
        assertEquals(View.GONE, drawer.fabUpdate.getVisibility());

        drawer.onBackPressed();
        click(marker(drawer, "Sin Pluviometros"));
        // Sin Pluviometros has none, so a toast is shown and the map keeps the full finca list and
        // its title.
        assertEquals("Esta finca no tiene pluviometros", ShadowToast.getTextOfLatestToast());
        assertNotNull(findText(map(drawer), "El Roble"));
        assertEquals("Mapa de Fincas", drawer.getSupportActionBar().getTitle());
    }

    @Test
    public void aPluviometroInfoWindowOpensItsReport() {
        CustomDrawerActivity drawer = drawer(ana);
        click(marker(drawer, "La Esperanza"));
        click(marker(drawer, "Pluvio Norte"));
        TextView ciudad = findText(map(drawer), "Colombia, Caldas, Manizales");
        assertNotNull(ciudad);
        click((View) ciudad.getParent());

        // The report receives two parcelables keyed by their class simple names: the chosen
        // pluviometro and the signed-in user.
        PluviometroReporteActivity report = next(drawer, PluviometroReporteActivity.class);
        assertEquals("Pluvio Norte", report.getIntent()
                .<Pluviometro>getParcelableExtra(Pluviometro.class.getSimpleName()).getNombre());
        assertEquals("ana", report.getIntent().<User>getParcelableExtra(User.class.getSimpleName()).getUsername());
    }

    @Test
    public void theOwnerUpdatesAFincaFromItsMap() throws Exception {
        CustomDrawerActivity drawer = drawer(ana);
        click(marker(drawer, "La Esperanza"));
        click(drawer.fabUpdate);
        idle();
        EditText nombre = drawer.findViewById(R.id.et_create_finca_nombre);
        assertEquals("La Esperanza", nombre.getText().toString());
        // The form splits each coordinate into degree fields: 5.0689 shows 5, and -75.5174 shows
        // 75 without its sign.
        assertEquals("5", ((EditText) drawer.findViewById(R.id.et_lat_grados)).getText().toString());
        assertEquals("75", ((EditText) drawer.findViewById(R.id.et_lon_grados)).getText().toString());
        nombre.setText("La Nueva Esperanza");
        click(drawer.findViewById(R.id.btn_crear_finca));

        // Submitting restarts the drawer activity, after which the toast and the saved data are
        // checked.
        next(drawer, CustomDrawerActivity.class);
        assertEquals("Finca actualizada correctamente", ShadowToast.getTextOfLatestToast());
        // ana's first finca must be La Esperanza with the same id, so the update changed the
        // stored finca rather than adding one.
        Finca updated = fincasOf(ana).get(0);
        assertEquals(esperanza.getId(), updated.getId());
        assertEquals("La Nueva Esperanza", updated.getNombre());
        // The coordinates survive the round trip through the degree form within 0.0001.
        assertEquals(5.0689, Double.parseDouble(updated.getLatitud()), 0.0001);
        assertEquals(-75.5174, Double.parseDouble(updated.getLongitud()), 0.0001);
    }
}
