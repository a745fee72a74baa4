/*
 * Main screen with a navigation drawer whose entries swap fragments inside a single container,
 * plus a dynamic favourites group. onCreate reads the user and an optional pluviometro from the
 * intent. With a pluviometro it opens the report screen; without one it shows the map. Favourites
 * load asynchronously from the repository and are kept current by a broadcast receiver that
 * onCreate registers and onDestroy unregisters. Each attached fragment is remembered for back
 * handling and triggers a reload of the ad banner.
 */
package com.example.juanhurtado.postsapp;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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

import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.User;
import com.example.juanhurtado.postsapp.data.source.AgrogestionRepository;
import com.example.juanhurtado.postsapp.data.source.local.AgrogestionLocalDataSource;
import com.example.juanhurtado.postsapp.data.webservice.BaseCallback;
import com.example.juanhurtado.postsapp.data.webservice.ServiceError;
import com.example.juanhurtado.postsapp.fincas.CreationFragment;
import com.example.juanhurtado.postsapp.login.LoginActivity;
import com.example.juanhurtado.postsapp.map.CustomMapFragment;
import com.example.juanhurtado.postsapp.report.PluviometroReporteActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private ActionBarDrawerToggle toggle;
    private User user;
    Pluviometro pluviometro;
    DrawerLayout drawer;
    NavigationView navigationView;
    @BindView(R.id.iv_publicidad_mapa)
    ImageView ivPublicidad;
    Fragment currentFragment;
    AgrogestionRepository repository;
    private ProgressDialog progressDialog;

    /**
     * Expects the sender to put a Pluviometro under its simple class name. The gauge's current
     * favourite flag decides whether a drawer item is added or removed.
     */
    public BroadcastReceiver favoritoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Pluviometro pluviometro = (Pluviometro) intent.getParcelableExtra(Pluviometro.class.getSimpleName());

            if (pluviometro.isFavorite()) addToFavoritesDrawer(pluviometro);
            else removeFromFavoritesDrawer(pluviometro);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_drawer);
        ButterKnife.bind(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Both extras are read under their simple class names; pluviometro is null when the
        // activity is opened without one, which selects the map branch below.
        user = getIntent().getParcelableExtra(User.class.getSimpleName());
        pluviometro = getIntent().getParcelableExtra(Pluviometro.class.getSimpleName());

        repository = Injection.provideAgrogestionRepository(this);

        drawer = findViewById(R.id.drawer_layout);
        // The toggle must exist before initializeFavorites runs, because that method calls
        // toggle.syncState().
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A null tint list keeps each icon's own colours instead of the drawer's tint.
        navigationView.setItemIconTintList(null);

        // Must come after navigationView and repository are assigned, since the callback may add
        // menu items straight away.
        initializeFavorites(navigationView);

        if (pluviometro == null) initializeMapFragment();
        else {
            // With a gauge supplied, the report activity is started on top while this activity
            // stays underneath; the map fragment is not created.
            Intent intent = new Intent(this, PluviometroReporteActivity.class);
            intent.putExtra(Pluviometro.class.getSimpleName(), pluviometro);
            intent.putExtra(User.class.getSimpleName(), user);
            startActivity(intent);
        }

        // Keep the drawer's favourites in sync when a pluviometro is (un)marked as favourite
        registerReceiver(favoritoReceiver, new IntentFilter("favorito"));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(favoritoReceiver);
        super.onDestroy();
    }

    public void addToFavoritesDrawer(final Pluviometro pluviometro) {
        // The menu item id is the gauge id, which is what lets removeFromFavoritesDrawer find the
        // item. Items go into group_favorito with order 0 and the gauge name as the title.
        MenuItem menuItem = navigationView.getMenu().add(R.id.group_favorito, pluviometro.getId(), 0, pluviometro.getNombre());
        menuItem.setIcon(R.drawable.ic_star);
        // Makes the favourites header visible once at least one favourite is present.
        navigationView.getMenu().findItem(R.id.nav_favoritos).setVisible(true);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(CustomDrawerActivity.this, PluviometroReporteActivity.class);
                intent.putExtra(Pluviometro.class.getSimpleName(), pluviometro);
                startActivity(intent);
                return true;
            }
        });
    }

    private void removeFromFavoritesDrawer(Pluviometro pluviometro) {
        // Removes the item by gauge id; if no item has that id, nothing changes.
        navigationView.getMenu().removeItem(pluviometro.getId());
    }

    private void initializeFavorites(NavigationView navigationView) {
        toggle.syncState();
        repository.getAllFavoritePluviometros(new BaseCallback<List<Pluviometro>>() {
            @Override
            public void onSuccess(List<Pluviometro> pluviometros) {
                // Only entries whose flag is 1 are added. On failure the favourites group simply
                // stays empty.
                for (int i = 0; i < pluviometros.size(); i++) {
                    if (pluviometros.get(i).isFavorite()) addToFavoritesDrawer(pluviometros.get(i));
                }
            }

            @Override
            public void onFailure(ServiceError error) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The order matters here: an open drawer closes first, then a current fragment
        // implementing OnBackPressed handles the press, and only otherwise does the activity go
        // back.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (currentFragment instanceof OnBackPressed) {
            ((OnBackPressed) currentFragment).onBackPressed();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown in the toolbar.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home/up press is consumed without any further action.
        if (id == android.R.id.home) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Tracks the most recently attached fragment; onBackPressed uses it to delegate back
        // presses.
        currentFragment = fragment;

        // Every attachment reloads the banner image.
        lanzarPublicidad();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_map) {
            initializeMapFragment();
        } else if (id == R.id.nav_crear_finca) {
            initializeCrearFincaFragment();
        } else if (id == R.id.nav_crear_pluviometro) {
            initializeCrearPluviometrosFragment();
        } else if (id == R.id.nav_crear_reporte) {
            initializeCrearReporteFragment();
        } else if (id == R.id.logout) {
            // Logout clears the stored user data, then opens the login screen and finishes this
            // activity so that back does not return to it.
            AgrogestionLocalDataSource localDataSource = AgrogestionLocalDataSource.getInstance();
            localDataSource.removeUserInformation();

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();

        }

        // Closes the drawer after any selection, including items that match none of the branches.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    // change icon and behavior of button to back button and lock the drawer

    public void actionbarBackButton() {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Locking the drawer closed stops a swipe from opening it while the back-style button is
        // shown.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toggle.onDrawerStateChanged(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("asda", "clicked");
            }
        });

    }

    //Change icon and behavior of back button to the menu button
    private void actionbarMenuButton() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void initializeMapFragment() {
        CustomMapFragment supportMapFragment = CustomMapFragment.newInstance("Mapa de Fincas", user);
        // Tagged with the fragment's simple class name, so it can later be found with
        // findFragmentByTag. replace drops whatever fragment was in the container before.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, supportMapFragment, CustomMapFragment.class.getSimpleName()).commit();

        //enable ads
        if (ivPublicidad != null) ivPublicidad.setVisibility(View.VISIBLE);

    }

    public void activateMapItemInDrawer() {
        // Marks the map entry as selected without triggering onNavigationItemSelected.
        navigationView.setCheckedItem(R.id.nav_map);
    }

    private void initializeCrearFincaFragment() {
        // The creation-type constant tells the shared CreationFragment what to build; the title
        // string is passed along for its header.
        CreationFragment creationFragment = CreationFragment.newInstance(CreationFragment.CREATION_TYPE_FINCAS, user, getString(R.string.crear_finca_title));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, creationFragment).commit();

        //disable ads
        ivPublicidad.setVisibility(View.GONE);
    }


    private void initializeCrearPluviometrosFragment() {
        CreationFragment creationFragment = CreationFragment.newInstance(CreationFragment.CREATION_TYPE_PLUVIOMETRO, user, getString(R.string.crear_pluviometro));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, creationFragment).commit();

        //disable ads
        ivPublicidad.setVisibility(View.GONE);
    }

    private void initializeCrearReporteFragment() {
        CreationFragment creationFragment = CreationFragment.newInstance(CreationFragment.CREATION_REPORTE, user, getString(R.string.crear_reporte_title));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, creationFragment).commit();

        //disable ads
        ivPublicidad.setVisibility(View.GONE);
    }

    public void showProgressDialog() {

        // The dialog is created once and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        progressDialog.setTitle("Porfavor espere");
        progressDialog.show();

    }

    public void hideProgressDialog() {
        // Safe to call before showProgressDialog; it does nothing in that case.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //Interfaz para que el fragmento actual pueda reaccionar al botón back
    public interface OnBackPressed {
        void onBackPressed();
    }


    private void lanzarPublicidad() {
        // Picasso loads the image asynchronously into the view; the null check covers the case
        // where binding has not set the view.
        if (ivPublicidad != null) {
            Picasso.get().load("http://ads.example/publicidad/banner.jpg").into(ivPublicidad);
        }
    }

}
