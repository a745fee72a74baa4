/*
 * Shows the rainfall report screen for the Pluviometro passed in the launching Intent, hosts
 * PluviometroReporteFragment in reporte_container, and offers a favorite star in the action bar.
 * onCreate reads the Pluviometro, asks the repository for the favorites list to mark it, and adds
 * the fragment only on a fresh start. The star in onCreateOptionsMenu and onOptionsItemSelected
 * reads that same object's favorite flag. Toggling the flag saves it through the repository and,
 * on success, sends a "favorito" broadcast carrying the updated object. Up finishes the screen;
 * back also opens the drawer screen.
 */
package com.example.juanhurtado.postsapp.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.example.juanhurtado.postsapp.CustomDrawerActivity;
import com.example.juanhurtado.postsapp.Injection;
import com.example.juanhurtado.postsapp.R;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.User;
import com.example.juanhurtado.postsapp.data.source.AgrogestionRepository;
import com.example.juanhurtado.postsapp.data.webservice.BaseCallback;
import com.example.juanhurtado.postsapp.data.webservice.ServiceError;

import io.realm.Realm;

import java.io.Serializable;
import java.util.List;

public class PluviometroReporteActivity extends AppCompatActivity {

    /**
     * Obtained in onCreate right after Realm.init, and used for the favorites lookup and for
     * saving the favorite flag.
     */
    AgrogestionRepository repository;

    /**
     * Must be present in the Intent, because onCreateOptionsMenu and the favorites lookup
     * dereference it without a check.
     */
    Pluviometro pluviometro;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporte);
        ButterKnife.bind(this);

        Realm.init(this);
        repository = Injection.provideAgrogestionRepository(this);

        // The key is the class's simple name, the same key that newInstance uses for the fragment
        // arguments and that the "favorito" broadcast uses for its extra.
        pluviometro = getIntent().getParcelableExtra(Pluviometro.class.getSimpleName());
        // The local store answers before this call returns, so the flag is set before the fragment
        // or the menu first reads it.
        isFavorite();
        // A recreated activity gets its report fragment back from the saved state.
        if (savedInstanceState == null) initializeReporteFragment(pluviometro);


        // Assumes the theme supplies an action bar; the up arrow arrives in onOptionsItemSelected
        // as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Reporte Pluviometro");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Refresh is hidden from the shared main_actionbar menu. The star shows ic_star when the
        // gauge is a favorite and ic_star_border otherwise.
        getMenuInflater().inflate(R.menu.main_actionbar, menu);
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_favorite).setIcon(pluviometro.isFavorite() ? R.drawable.ic_star : R.drawable.ic_star_border);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            // The flag is flipped locally before the save is requested, so the icon set below
            // shows the new value whatever the save's outcome; a failed save is only logged.
            pluviometro.setFavorite(!pluviometro.isFavorite());
            repository.updatePluviometro(new BaseCallback<Pluviometro>() {
                @Override
                public void onSuccess(Pluviometro pluviometro) {

                    // Receivers registered for the "favorito" action get the saved Pluviometro
                    // under the simple-name key.
                    Intent intent = new Intent("favorito");
                    intent.putExtra(Pluviometro.class.getSimpleName(), pluviometro);
                    sendBroadcast(intent);
                    Log.i(getClass().getSimpleName(), "Guardado en favoritos");
                }

                @Override
                public void onFailure(ServiceError serviceError) {
                    Log.e(getClass().getSimpleName(), "error");
                }
            }, pluviometro);

            item.setIcon(pluviometro.isFavorite() ? R.drawable.ic_star : R.drawable.ic_star_border);
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, including ones neither branch handles, so each selection
        // counts as consumed.
        return true;
    }

    /**
     * Uses add rather than replace, which is why onCreate calls this only when there is no saved
     * state.
     */
    private void initializeReporteFragment(Pluviometro pluviometro) {

        PluviometroReporteFragment fragment = PluviometroReporteFragment.newInstance(pluviometro);
        getSupportFragmentManager().beginTransaction().add(R.id.reporte_container, fragment).commit();
    }

    /**
     * Sets pluviometro's favorite flag to true when the favorites list holds an entry with the
     * same id. It never sets the flag to false, so when nothing matches or the lookup fails, the
     * value from the Intent stays.
     */
    private void isFavorite() {
        repository.getAllFavoritePluviometros(new BaseCallback<List<Pluviometro>>() {

            @Override
            public void onSuccess(List<Pluviometro> pluviometros) {
                for (int i = 0; i < pluviometros.size(); i++) {
                    if (pluviometro.getId() == pluviometros.get(i).getId()) {
                        pluviometro.setFavorite(true);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(ServiceError serviceError) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back opens the drawer screen, forwarding the User extra this activity was started
        // with, and finishes this one.
        Intent intent = new Intent(this, CustomDrawerActivity.class);
        // The cast picks the putExtra overload that takes a Parcelable for the generic
        // getParcelableExtra result.
        intent.putExtra(User.class.getSimpleName(), (Parcelable) getIntent().getParcelableExtra(User.class.getSimpleName()));
        startActivity(intent);
        finish();
    }

    /**
     * Callback for a Pluviometro becoming a favorite; it extends Serializable so an implementation
     * can be put into a Bundle or Intent extra.
     */
    public interface FavoritoListener extends Serializable {
        void onPluviometroFavorited(Pluviometro pluviometro);

    }

}
