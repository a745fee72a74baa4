package com.dorvozo.colombia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.local.AgrogestionLocalDataSource;
import com.dorvozo.colombia.app.login.LoginFragment;
import com.dorvozo.colombia.app.data.webservice.AgrogestionPublicService;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in on the port the app's setting names, with an empty local store, and
 * plays the host's part (Picasso's provider, starting the activities the app asks for).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        // Libraries pick their Android platform by this name, as on a device: Retrofit then
        // delivers its callbacks on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected BackendServer server;
    private HttpServer refusing;

    @Before
    public void startBackend() throws Exception {
        Field instance = Realm.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife ignores clicks until a runnable it posted runs; a new test has a new looper.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = BackendServer.start(port());
    }

    /** The port of this machine that the app's backend setting names. */
    private static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.agrogestion_base_url)).getPort();
    }

    @After
    public void stopBackend() {
        if (refusing != null) refusing.stop(0);
        else server.stop();
    }

    /** Puts in the backend's place a server that answers every request with this HTTP status. */
    public void answerEverythingWith(int status) throws IOException {
        server.stop();
        refusing = HttpServer.create(new InetSocketAddress("localhost", port()), 0);
        refusing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        refusing.start();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Clicks as a user would, after what the last click posted has run. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another and starts it, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static AgrogestionPublicService service() {
        return Injection.provideAgrogestionRetrofitService(RuntimeEnvironment.getApplication());
    }

    /** An account made on the server the way the register screen makes it. */
    public static User register(String username, String password) throws Exception {
        return service().createUser(username + "@correo.example", username, password).execute().body();
    }

    /** Stores the user locally, as a sign-in does. */
    public static void signIn(User user) {
        AgrogestionLocalDataSource.getInstance().createUser(null, user, "", LoginFragment.class);
    }

    /** Signs the user in and opens the drawer with it. */
    public static CustomDrawerActivity drawer(User user) {
        signIn(user);
        return start(CustomDrawerActivity.class, new Intent().putExtra(User.class.getSimpleName(), user));
    }

    public static Finca finca(User owner, String nombre, String latitud, String longitud) throws Exception {
        List<Finca> fincas = service().createFinca(new Finca(nombre, "Colombia", "Caldas", "Manizales",
                latitud, longitud, "2150", owner.getId(), owner.getToken())).execute().body();
        return fincas.get(fincas.size() - 1);
    }

    public static Pluviometro pluviometro(User owner, Finca finca, String nombre, String latitud, String longitud)
            throws Exception {
        for (Finca f : service().createPluviometro(new Pluviometro(finca.getId(), nombre, latitud, longitud,
                "2100", owner.getToken())).execute().body()) {
            if (f.getId() == finca.getId()) return f.getPluviometroList().get(f.getPluviometroList().size() - 1);
        }
        throw new AssertionError("no finca " + finca.getId());
    }

    public static void reporte(User owner, Pluviometro pluviometro, String fecha, int valor) throws Exception {
        service().createReporte(new Reporte(fecha, valor, pluviometro.getId(), owner.getToken())).execute();
    }

    public static List<Finca> fincasOf(User owner) throws Exception {
        return service().obtainFincasByUser(owner.getId()).execute().body();
    }

    /** The shown view with this text (a marker, an info window line, a row), or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
