package com.dorvozo.colombia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.login.LoginActivity;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void signInOpensTheDrawerWithTheUser() throws Exception {
        register("ana", "clave1");
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_usuario)).setText("ana");
        ((EditText) login.findViewById(R.id.et_contraseña)).setText("clave1");
        login.findViewById(R.id.btn_login).performClick();

        CustomDrawerActivity drawer = next(login, CustomDrawerActivity.class);
        User user = drawer.getIntent().getParcelableExtra(User.class.getSimpleName());
        assertEquals("ana", user.getUsername());
        assertNotNull(user.getToken());
    }
}
