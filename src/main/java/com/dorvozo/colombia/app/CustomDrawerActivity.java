/*
 * Hosts the app's main screen, a navigation drawer whose items swap fragments into one container,
 * with favorite rain gauges listed as extra drawer entries. onCreate reads the user and an
 * optional Pluviometro from the launching intent and picks the first screen: the map, an update
 * form, or a jump to the report activity. A broadcast with action "favorito" and the repository's
 * favorites list both feed addToFavoritesDrawer and removeFromFavoritesDrawer, keyed by gauge id.
 * The last attached fragment decides how back is handled, and the first attachment starts a
 * background thread that rotates the banner image until onDestroy interrupts it.
 */
package com.dorvozo.colombia.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionRepository;
import com.dorvozo.colombia.app.data.source.local.AgrogestionLocalDataSource;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.ServiceError;
import com.dorvozo.colombia.app.estadistica.EstadisticaFragment;
import com.dorvozo.colombia.app.fincas.CreationFragment;
import com.dorvozo.colombia.app.login.LoginActivity;
import com.dorvozo.colombia.app.map.CustomMapFragment;
import com.dorvozo.colombia.app.report.PluviometroReporteActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Used by onCreate, initializeFavorites and actionbarBackButton, so it must be created before
     * initializeFavorites runs.
     */
    private ActionBarDrawerToggle toggle;
    CustomMapFragment supportMapFragment;
    NavigationView navigationView;
    Pluviometro pluviometro;
    AgrogestionRepository repository;
    /**
     * Last fragment attached through onAttachFragment; onBackPressed forwards to it when it
     * implements OnBackPressed.
     */
    Fragment currentFragment;
    /**
     * Read from the "isUpdating" extra; when a Pluviometro is present it chooses the update form
     * over the report screen.
     */
    boolean isUpdating = false;
    DrawerLayout drawer;
    @BindView( R.id.iv_publicidad_mapa )
    ImageView ivPublicidad;

    private ProgressDialog progressDialog;
    /**
     * Banner rotation thread; once it is non-null, lanzarPublicidad will not start a second one.
     */
    private Thread publicidad;
    /**
     * User from the launching intent, handed to every fragment and report activity this screen
     * opens; the statistics item also checks its type.
     */
    private User user;

    @BindView(R.id.fab_update)
    public FloatingActionButton fabUpdate;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_custom_drawer );
        // Binding must come after setContentView so ivPublicidad and fabUpdate exist before the
        // click listener below is attached.
        ButterKnife.bind( this );


        Toolbar toolbar = findViewById( R.id.toolbar );

        setSupportActionBar( toolbar );

        user = getIntent().getParcelableExtra( User.class.getSimpleName() );
        pluviometro = getIntent().getParcelableExtra( Pluviometro.class.getSimpleName() );
        isUpdating = getIntent().getBooleanExtra( "isUpdating", false );
        // Must be assigned before initializeFavorites, which queries it.
        repository = Injection.provideAgrogestionRepository( this );

        drawer = findViewById( R.id.drawer_layout );



        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close );
        drawer.addDrawerListener( toggle );
        toggle.syncState();


        navigationView = findViewById( R.id.nav_view );

        navigationView.setNavigationItemSelectedListener( this );
        // A null tint keeps menu icons, such as the favorite star, in their own colors.
        navigationView.setItemIconTintList( null );

        initializeFavorites( navigationView );

        // Three start modes: with no gauge the map is shown; a gauge plus isUpdating opens the
        // update form; a gauge alone opens its report in a new activity, leaving this screen's
        // container empty underneath.
        if ( null == pluviometro )
        {
            initializeMapFragment();
        }
        else if ( isUpdating && null != pluviometro )
        {
            initializeUpdatePluviometroFragment( pluviometro );
        }
        else
        {
            Intent intent = new Intent( this, PluviometroReporteActivity.class );
            intent.putExtra( Pluviometro.class.getSimpleName(), pluviometro );
            intent.putExtra( User.class.getSimpleName(), user );
            startActivity( intent );
        }

        // Paired with unregisterReceiver in onDestroy, so favorite changes reach the drawer only
        // while this activity exists.
        registerReceiver( favoritoReceiver,new IntentFilter( "favorito" ) );

        fabUpdate.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The button's action depends on its tag: a Finca opens the farm form prefilled
                // with it, a Pluviometro opens the gauge form with it, and any other tag does
                // nothing.
                if(v.getTag() instanceof Finca)
                    initializeCrearFincaFragment( (Finca )v.getTag() );
                else if ( v.getTag() instanceof Pluviometro ){
                    initializeCrearPluviometrosFragment( ( Pluviometro )v.getTag() );
                }
            }
        } );
    }

    @Override
    protected void onDestroy()
    {
        // Stops the banner thread, which otherwise keeps sleeping and looping.
        if ( null != publicidad )
            publicidad.interrupt();
        unregisterReceiver( favoritoReceiver );
        super.onDestroy();
    }

    public BroadcastReceiver favoritoReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive( Context context, Intent intent )
        {
            // Expects the changed gauge under the class-simple-name key; its isFavorite flag
            // decides whether its drawer entry is added or removed.
            Pluviometro pluviometro = intent.getParcelableExtra( Pluviometro.class.getSimpleName() );

            if ( pluviometro.isFavorite() )
                addToFavoritesDrawer( pluviometro );
            else
                removeFromFavoritesDrawer( pluviometro );
        }
    };

    public void addToFavoritesDrawer( final Pluviometro pluviometro )
    {
        // The gauge id doubles as the menu item id, which is what removeFromFavoritesDrawer later
        // removes by.
        final MenuItem  menuItem = navigationView.getMenu().add( R.id.group_favorito, pluviometro.getId(), 0, pluviometro.getNombre() );
        menuItem.setIcon( R.drawable.ic_star );
        // Reveals the favorites header once a favorite is added; nothing in this class hides it
        // again.
        navigationView.getMenu().findItem( R.id.nav_favoritos ).setVisible( true );

        // Each favorite opens that gauge's report with the current user; returning true consumes
        // the click.
        menuItem.setOnMenuItemClickListener( new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick( MenuItem item )
            {
                Intent intent = new Intent( CustomDrawerActivity.this, PluviometroReporteActivity.class );
                intent.putExtra( User.class.getSimpleName(), user );
                intent.putExtra( Pluviometro.class.getSimpleName(), pluviometro );
                startActivity( intent );
                return true;
            }
        } );

    }

    private void removeFromFavoritesDrawer( Pluviometro pluviometro )
    {
        // Removes by gauge id; an id with no matching item leaves the menu unchanged.
        navigationView.getMenu().removeItem( pluviometro.getId() );
    }

    private void initializeFavorites( final NavigationView navigationView )
    {
        toggle.syncState();

        // The callback adds entries whenever it fires, and only for gauges still flagged favorite;
        // a failure leaves the favorites list empty.
        repository.getAllFavoritePluviometros( new BaseCallback<List<Pluviometro>>()
        {
            @Override
            public void onSuccess( List<Pluviometro> pluviometros )
            {
                for ( int i = 0; i < pluviometros.size(); i++ )
                {
                    if ( pluviometros.get( i ).isFavorite() )
                        addToFavoritesDrawer( pluviometros.get( i ) );
                }
            }

            @Override
            public void onFailure( ServiceError error )
            {

            }
        } );
    }

    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = findViewById( R.id.drawer_layout );

        // Order matters: an open drawer is closed first, then a fragment that handles back itself
        // gets the event, and only otherwise does the default back behavior run.
        if ( drawer.isDrawerOpen( GravityCompat.START ) )
        {
            drawer.closeDrawer( GravityCompat.START );
        }
        else if ( currentFragment instanceof OnBackPressed )
        {
            ( (OnBackPressed) currentFragment ).onBackPressed();
            // Hidden after the fragment handles back, since the button belonged to the screen just
            // left.
            fabUpdate.setVisibility( View.GONE );
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        // Returning false means no options menu is shown in the toolbar.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // The Home/Up button is consumed without further action.
        int id = item.getItemId();

        if ( id == android.R.id.home )
        {
            return true;
        }


        return super.onOptionsItemSelected( item );
    }

    @Override
    public void onAttachFragment( Fragment fragment )
    {
        super.onAttachFragment( fragment );
        // Each newly attached fragment becomes the back handler; lanzarPublicidad returns at once
        // after its first call.
        currentFragment = fragment;
        lanzarPublicidad();
    }



    @Override
    public boolean onNavigationItemSelected( @NonNull MenuItem item )
    {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if(id == R.id.nav_map) {
            initializeMapFragment();

        } else if (id == R.id.nav_crear_finca) {
            initializeCrearFincaFragment( null );

        } else if (id == R.id.nav_crear_pluviometro) {
            initializeCrearPluviometrosFragment( null );

        } else if (id == R.id.nav_crear_reporte) {
            initializeCrearReporteFragment();

        } else if (id == R.id.logout) {
            // Logout clears the stored user, opens the login screen and finishes this activity so
            // back cannot return here.
            AgrogestionLocalDataSource agrogestionLocalDataSource = AgrogestionLocalDataSource.getInstance();
            agrogestionLocalDataSource.removeUserInformation();

            Intent intent = new Intent( this, LoginActivity.class );
            startActivity( intent );
            finish();

        } else if (id == R.id.nav_estadistica) {
            // Case-insensitive check of the account type; "GRATIS" accounts get a notice instead
            // of the statistics screen.
            if(user.getTipo().equalsIgnoreCase("GRATIS")){

                showAlertDialog(getString( R.string.modulo_desactivado ));
            }
            else {
                initializeEstadisticaFragment();
            }

        }

        // Runs after every item, including logout, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById( R.id.drawer_layout );
        drawer.closeDrawer( GravityCompat.START );
        return true;
    }

    private void showAlertDialog( String message){
        AlertDialog.Builder builder;
        // From Lollipop on the Material alert theme is applied; older versions use the default
        // dialog theme.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
        {
            builder = new AlertDialog.Builder( CustomDrawerActivity.this, android.R.style.Theme_Material_Dialog_Alert );
        }
        else
        {
            builder = new AlertDialog.Builder( CustomDrawerActivity.this );
        }
        builder.setTitle( "Módulo desactivado" )
                .setMessage( message )
                .setPositiveButton( "Aceptar", new DialogInterface.OnClickListener()
                {
                    public void onClick( DialogInterface dialog, int which )
                    {
                        // do nothing
                    }
                } )
                .show();
    }

    public void actionbarBackButton()
    {
        // Switches the toolbar to an up arrow and locks the drawer closed so it cannot be swiped
        // open; the arrow's click listener only logs.
        getSupportActionBar().setHomeButtonEnabled( true );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        drawer.setDrawerLockMode( DrawerLayout.LOCK_MODE_LOCKED_CLOSED );
        toggle.onDrawerStateChanged( DrawerLayout.LOCK_MODE_LOCKED_CLOSED );
        toggle.setToolbarNavigationClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Log.i( "asda", "clicked" );
            }
        } );

    }

    private void actionbarMenuButton()
    {
        getSupportActionBar().setDisplayHomeAsUpEnabled( false );
    }

    public void initializeMapFragment()
    {

        // The replace tags the fragment with the class simple name so it can be looked up by that
        // tag; the banner is shown only on this screen.
        supportMapFragment = CustomMapFragment.newInstance("Mapa de Fincas", user);

        getSupportFragmentManager().beginTransaction()
                .replace( R.id.fragment_container, supportMapFragment, CustomMapFragment.class.getSimpleName() )
                .commit();

        if ( null != ivPublicidad )
            ivPublicidad.setVisibility( View.VISIBLE );
        fabUpdate.setVisibility( View.GONE );
    }

    public void activateMapItemInDrawer(){
        navigationView.setCheckedItem( R.id.nav_map );
    }

    private void initializeCrearFincaFragment( @Nullable Finca finca )
    {
        // CreationFragment takes a type, user, title, then a Finca and a Pluviometro; a null Finca
        // gives an empty form, a non-null one comes from the update button's tag.
        CreationFragment creationFragment = CreationFragment.newInstance( CreationFragment.CREATION_TYPE_FINCAS, user, getString( R.string.crear_finca_title ), finca ,null);
        getSupportFragmentManager().beginTransaction().replace( R.id.fragment_container, creationFragment ).commit();
        // Every non-map screen hides both the banner and the update button.
        ivPublicidad.setVisibility( View.GONE );
        fabUpdate.setVisibility( View.GONE );
    }

    private void initializeCrearPluviometrosFragment( @Nullable Pluviometro pluviometro )
    {
        CreationFragment creationFragment = CreationFragment.newInstance( CreationFragment.CREATION_TYPE_PLUVIOMETRO, user, getString( R.string.crear_pluviometro ) ,null, pluviometro);
        getSupportFragmentManager().beginTransaction().replace( R.id.fragment_container, creationFragment  ).commit();
        ivPublicidad.setVisibility( View.GONE );
        fabUpdate.setVisibility( View.GONE );
    }

    public void initializeCrearReporteFragment()
    {
        // Report creation passes neither a Finca nor a Pluviometro.
        CreationFragment creationFragment = CreationFragment.newInstance( CreationFragment.CREATION_REPORTE, user, getString( R.string.crear_reporte_title ),null, null);
        getSupportFragmentManager().beginTransaction().replace( R.id.fragment_container, creationFragment ).commit();
        ivPublicidad.setVisibility( View.GONE );
        fabUpdate.setVisibility( View.GONE );
    }

    private void initializeEstadisticaFragment()
    {
        EstadisticaFragment estadisticaFragment = EstadisticaFragment.newInstance( user );
        getSupportFragmentManager().beginTransaction().replace( R.id.fragment_container, estadisticaFragment ).commit();
        ivPublicidad.setVisibility( View.GONE );
        fabUpdate.setVisibility( View.GONE );
    }

    public void initializeUpdatePluviometroFragment( Pluviometro pluviometro )
    {
        // Same fragment as creation, but with the update type and the gauge to edit.
        CreationFragment creationFragment = CreationFragment.newInstance( CreationFragment.CREATION_UPDATE_PLUVIOMETRO, user, getString( R.string.actualizar_pluviometro ),null, pluviometro );
        getSupportFragmentManager().beginTransaction().replace( R.id.fragment_container, creationFragment ).commit();
        ivPublicidad.setVisibility( View.GONE );
        fabUpdate.setVisibility( View.GONE );
    }

    public void showProgressDialog()
    {
        // Created once and reused, so repeated calls show the same dialog.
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

    /**
     * Implemented by fragments that take over the back button from this activity.
     */
    public interface OnBackPressed
    {
        void onBackPressed();
    }

    // Cycles through the five banner images, one every 15 seconds, in one thread per activity
    // that runs until onDestroy interrupts it.
    private void lanzarPublicidad(){
        if ( null != publicidad )
            return;
        publicidad = new Thread( new Runnable()
        {
            @Override
            public void run()
            {
                // Not a five-step loop: when i reaches 5 it is set to 0 and ++i makes it 1, so
                // banners go 1, 2, 3, 4, 5, 1, and the loop ends only through the interrupt.
                for ( int i = 1; i <= 5; ++i )
                {
                    final String imgUrl = String.format( "http://banners.example/publicidad/mapa/banner%d.jpg", i );
                    if ( null != ivPublicidad )
                    {
                        // Posting to the view runs the Picasso load on the UI thread, since this
                        // loop runs on its own thread.
                        ivPublicidad.post( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Picasso.get()
                                        .load( imgUrl )
                                        .into( ivPublicidad );
                            }
                        } );
                    }

                    try
                    {
                        // 15000 ms is the 15-second gap; an interrupt makes the sleep throw, and
                        // the thread returns.
                        Thread.sleep( 15000 );
                    }
                    catch ( InterruptedException e )
                    {
                        return;
                    }
                    if(i==5)
                        i=0;
                }
            }
        } );
        publicidad.start();
    }
}
