/*
 * Covers drawer behaviour that depends on the account or on background work. It checks the
 * statistics module for a free account and for another plan, and that the banner threads stop when
 * their drawer is destroyed. It also checks that empty banners don't fail either screen, and that
 * averages reach a MapPresenter's view. Accounts, fincas, pluviometros and reports are created on
 * the backend through the AppTestBase helpers. The one exception is the paid user, which is built
 * from JSON and only stored locally.
 */
package com.dorvozo.colombia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Promedio;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.estadistica.EstadisticaFragment;
import com.dorvozo.colombia.app.login.LoginActivity;
import com.dorvozo.colombia.app.map.AverageMapActivity;
import com.dorvozo.colombia.app.map.MapContract;
import com.dorvozo.colombia.app.map.MapPresenter;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Jobs 16, 18 and 20: statistics, banners, averages. */
public class DrawerTest extends AppTestBase {

    /**
     * A registered account, with no plan set here, gets the disabled-module dialog. The fragment
     * container must not switch to the statistics fragment.
     */
    @Test
    public void aFreeUserGetsTheDisabledModuleDialog() throws Exception {
        User ana = register("ana", "clave1");
        CustomDrawerActivity drawer = drawer(ana);
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_estadistica, 0);
        idle();
        assertEquals(drawer.getString(R.string.modulo_desactivado),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(drawer.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EstadisticaFragment);
    }

    @Test
    public void anotherPlanSeesItsStatisticsPage() {
        // The user is parsed from JSON rather than registered, so it exists only in the local
        // store. Its id of 7 shows up in the loaded URL.
        User paid = new Gson().fromJson("{\"id\": 7, \"username\": \"ana\", \"tipo\": \"PREMIUM\"}", User.class);
        CustomDrawerActivity drawer = drawer(paid);
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_estadistica, 0);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        WebView page = drawer.findViewById(R.id.wv_estadistica);
        assertEquals(drawer.getString(R.string.agrogestion_base_url) + "estadistica.php?id_user=7",
                shadowOf(page).getLastLoadedUrl());
        // Back from the statistics page finishes the drawer instead of returning to an earlier
        // fragment.
        drawer.onBackPressed();
        assertTrue(drawer.isFinishing());
    }

    /**
     * Counts live threads that have a frame of an inner or anonymous class of
     * CustomDrawerActivity, which the name's "$" suffix picks out.
     */
    private static long bannerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().startsWith(CustomDrawerActivity.class.getName() + "$"))).count();
    }

    @Test
    public void theBannerThreadEndsWithItsDrawer() throws Exception {
        // The count is taken first because threads from earlier tests may still be alive. The
        // check below waits to get back to this number, not to zero.
        long before = bannerThreads();
        User ana = register("ana", "clave1");
        signIn(ana);
        ActivityController<CustomDrawerActivity> controller = Robolectric.buildActivity(CustomDrawerActivity.class,
                new Intent().putExtra(User.class.getSimpleName(), ana)).setup();
        NavigationView nav = controller.get().findViewById(R.id.nav_view);
        // Switching to the finca form and then the map before destroying makes sure the thread has
        // to stop even after fragment changes.
        nav.getMenu().performIdentifierAction(R.id.nav_crear_finca, 0);
        idle();
        nav.getMenu().performIdentifierAction(R.id.nav_map, 0);
        idle();
        controller.pause().stop().destroy();
        waitFor(() -> bannerThreads() == before);
    }

    @Test
    public void bannersStayEmptyAndNothingFails() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        CustomDrawerActivity drawer = drawer(register("ana", "clave1"));
        // Moves the main looper two seconds ahead so that posted banner work runs before the
        // images are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(((ImageView) login.findViewById(R.id.iv_publicidad)).getDrawable());
        assertNull(((ImageView) drawer.findViewById(R.id.iv_publicidad_mapa)).getDrawable());
        assertFalse(login.isFinishing() || drawer.isFinishing());
    }

    @Test
    public void theAverageMapStartsAndTheAveragesArrive() throws Exception {
        User ana = register("ana", "clave1");
        Finca finca = finca(ana, "La Esperanza", "5.0689", "-75.5174");
        Pluviometro norte = pluviometro(ana, finca, "Pluvio Norte", "5.07", "-75.52");
        // The second pluviometro has no report, and exactly one average is expected.
        pluviometro(ana, finca, "Pluvio Sur", "5.06", "-75.52");
        reporte(ana, norte, "2026-01-02", 10);
        AverageMapActivity activity = start(AverageMapActivity.class, null);

        // A one-element array lets the anonymous view store the list it receives.
        final List<?>[] received = new List<?>[1];
        // A MapPresenter built directly on the repository, with a view that ignores every callback
        // except showPromedios, isolates the averages request.
        new MapPresenter(Injection.provideAgrogestionRepository(activity), new MapContract.View() {
            @Override public void allFincasReceiver(List<Finca> fincas) { }
            @Override public void showPluviometros(Finca finca) { }
            @Override public void showReporte(Pluviometro pluviometro, User user) { }
            @Override public void showPromedios(List<Promedio> promedios) { received[0] = promedios; }
            @Override public void setPresenter(MapContract.Presenter presenter) { }
        }).getPromedios();
        waitFor(() -> received[0] != null);
        assertEquals(1, received[0].size());
        assertFalse(activity.isFinishing());
    }
}
