package com.dorvozo.colombia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import backend.BackendServer;

import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.webservice.AgrogestionPublicService;
import com.squareup.picasso.PicassoProvider;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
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

    @Before
    public void startBackend() throws Exception {
        Field instance = Realm.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication()
                .getString(R.string.agrogestion_base_url)).getPort());
    }

    @After
    public void stopBackend() {
        server.stop();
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

    /** An account made on the server the way the register screen makes it. */
    public static User register(String username, String password) throws Exception {
        AgrogestionPublicService service =
                Injection.provideAgrogestionRetrofitService(RuntimeEnvironment.getApplication());
        return service.createUser(username + "@correo.example", username, password).execute().body();
    }
}
