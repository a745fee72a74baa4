/*
 * Drives sign-in, registration, password reminder and logout through LoginActivity, against the
 * backend that AppTestBase starts. Accounts are made on the server first, or through the register
 * form, and then signed in through the form. The tests check the field errors shown before any
 * request, the message for rejected credentials, and which activity starts next. The stored user
 * decides where a new LoginActivity goes, so logout is checked by seeing the login fragment stay
 * put.
 */
package com.dorvozo.colombia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.login.CreateUserFragment;
import com.dorvozo.colombia.app.login.LoginActivity;
import com.dorvozo.colombia.app.login.LoginFragment;
import com.dorvozo.colombia.app.login.RecordarContrasenaFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 4 and 17: sign in, stay signed in, register, remember the password, log out. */
public class LoginTest extends AppTestBase {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the raw error, which is null once a field has passed its check.
     */
    private static CharSequence error(android.app.Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * Unlike the inherited signIn(User), this one goes through the form and returns the drawer it
     * opens.
     */
    private static CustomDrawerActivity signIn(String username, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_usuario, username);
        type(login, R.id.et_contraseña, password);
        click(login.findViewById(R.id.btn_login));
        return next(login, CustomDrawerActivity.class);
    }

    @Test
    public void signInOpensTheDrawerWithTheUser() throws Exception {
        register("ana", "clave1");
        CustomDrawerActivity drawer = signIn("ana", "clave1");
        User user = drawer.getIntent().getParcelableExtra(User.class.getSimpleName());
        assertEquals("ana", user.getUsername());
    }

    /**
     * Goes through the login checks in order: an empty username, then an empty password, then a
     * wrong password. After that every request gets 401, so even the correct password shows the
     * same message and starts nothing.
     */
    @Test
    public void signInChecksTheFieldsAndReportsWrongCredentials() throws Exception {
        register("ana", "clave1");
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.error_usuario_vacio), error(login, R.id.et_usuario).toString());

        type(login, R.id.et_usuario, "ana");
        click(login.findViewById(R.id.btn_login));
        // Filling the username clears its earlier error, and the check moves on to the password.
        assertNull(error(login, R.id.et_usuario));
        assertEquals(login.getString(R.string.error_contraseña_vacia), error(login, R.id.et_contraseña));

        type(login, R.id.et_contraseña, "otra");
        click(login.findViewById(R.id.btn_login));
        TextView unsuccessful = login.findViewById(R.id.tv_unsuccessful);
        waitFor(() -> unsuccessful.getVisibility() == View.VISIBLE);
        assertEquals("Nombre de usuario o contraseña incorrectos", unsuccessful.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The backend is swapped for a server that answers every request with 401.
        answerEverythingWith(401);
        type(login, R.id.et_contraseña, "clave1");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> unsuccessful.getVisibility() == View.VISIBLE);
        assertEquals("Nombre de usuario o contraseña incorrectos", unsuccessful.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aStoredUserStaysSignedInUntilLogout() throws Exception {
        register("ana", "clave1");
        CustomDrawerActivity drawer = signIn("ana", "clave1");

        // A second LoginActivity finds the stored user and goes straight to the drawer without the
        // form.
        LoginActivity again = start(LoginActivity.class, null);
        assertEquals("ana", next(again, CustomDrawerActivity.class).getIntent()
                .<User>getParcelableExtra(User.class.getSimpleName()).getUsername());

        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.logout, 0);
        assertTrue(drawer.isFinishing());
        // After logout the new LoginActivity shows its login fragment and starts nothing, so the
        // stored user is no longer found.
        LoginActivity afterLogout = next(drawer, LoginActivity.class);
        idle();
        assertTrue(afterLogout.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof LoginFragment);
        assertNull(shadowOf(afterLogout).getNextStartedActivity());
    }

    @Test
    public void registerMakesAnAccountThatSignsIn() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_registro));
        idle();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof CreateUserFragment);
        type(login, R.id.et_create_email, "luis@correo.example");
        type(login, R.id.et_create_usuario, "luis");
        type(login, R.id.et_create_password, "clave2");
        type(login, R.id.et_confirm_password, "clave2");
        click(login.findViewById(R.id.btn_register));
        // A successful registration starts LoginActivity again. The form sign-in below proves the
        // account exists on the server.
        next(login, LoginActivity.class);

        assertEquals("luis", signIn("luis", "clave2").getIntent()
                .<User>getParcelableExtra(User.class.getSimpleName()).getUsername());
    }

    @Test
    public void registerChecksEachFieldInTurn() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_registro));
        idle();
        // Each row holds email, username, password, confirmation, the id name of the field
        // expected to show the error, and that error. Only one value per row fails, so the checks
        // are reached one after another: empty email, an address with no domain suffix, empty
        // username, empty password, empty confirmation, then passwords that differ.
        String[][] cases = {
                {"", "luis", "a", "a", "et_create_email", login.getString(R.string.error_email_vacio)},
                {"luis@correo", "luis", "a", "a", "et_create_email", login.getString(R.string.error_email_invalido)},
                {"luis@correo.example", "", "a", "a", "et_create_usuario", login.getString(R.string.error_usuario_vacio)},
                {"luis@correo.example", "luis", "", "a", "et_create_password", login.getString(R.string.error_contraseña_vacia)},
                {"luis@correo.example", "luis", "a", "", "et_confirm_password", login.getString(R.string.error_contraseña_vacia)},
                {"luis@correo.example", "luis", "a", "b", "et_confirm_password", login.getString(R.string.error_diferentes_contraseñas)},
        };
        for (String[] c : cases) {
            type(login, R.id.et_create_email, c[0]);
            type(login, R.id.et_create_usuario, c[1]);
            type(login, R.id.et_create_password, c[2]);
            type(login, R.id.et_confirm_password, c[3]);
            click(login.findViewById(R.id.btn_register));
            // The id is looked up from its name at run time. The name is passed as the assertion
            // message so a failure says which field it was.
            int field = login.getResources().getIdentifier(c[4], "id", login.getPackageName());
            assertEquals(c[4], c[5], String.valueOf(error(login, field)));
        }
        idle();
        // No started activity means none of the rows registered an account.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberPasswordAnswersForKnownAndUnknownEmails() throws Exception {
        register("ana", "clave1");
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_recordar));
        idle();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof RecordarContrasenaFragment);

        type(login, R.id.et_remember_email, "nadie@correo.example");
        click(login.findViewById(R.id.btn_remember));
        // An unknown address only shows a toast and stays on the reminder form.
        waitFor(() -> "Correo electronico invalido".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_remember_email, "ana@correo.example");
        click(login.findViewById(R.id.btn_remember));
        // A known address returns to the login fragment, and the toast reports that the details
        // were sent.
        waitFor(() -> login.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof LoginFragment);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Usuario y contrasena han sido enviado"));
    }
}
