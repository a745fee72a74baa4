/*
 * Sets up Realm, shows the login fragment, and lends its fragments one shared progress dialog.
 */
package com.dorvozo.colombia.app.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorvozo.colombia.app.R;

import io.realm.Realm;

/**
 * Launcher screen. It hosts the login, registration and password reminder fragments.
 */
public class LoginActivity extends AppCompatActivity
{
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_login );
        // Realm.init must run before any Realm instance is opened, such as the one in
        // PostsRepository.getInstance.
        Realm.init( this );
        initializeLoginFragment();
    }

    public void initializeLoginFragment()
    {
        // Uses replace rather than add, so calling this again swaps out whatever fragment the
        // container holds.
        getSupportFragmentManager().beginTransaction()
                .replace( R.id.login_container, new LoginFragment() )
                .commit();
    }

    public void showProgressDialog()
    {
        // Created on the first show and reused afterwards, so every show works on the same dialog.
        if ( null == progressDialog )
            progressDialog = new ProgressDialog( this );

        progressDialog.setTitle( "Por favor espere" );
        progressDialog.show();
    }

    public void hideProgressDialog()
    {
        // Does nothing if the dialog was never created.
        if ( null != progressDialog )
            progressDialog.dismiss();
    }
}
