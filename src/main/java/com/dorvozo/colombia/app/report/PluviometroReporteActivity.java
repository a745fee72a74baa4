/*
 * Hosts the pluviometro reporte screen. onCreate reads the pluviometro and user from the intent
 * extras and marks the pluviometro as favorite if the favorites list contains it. On first
 * creation it adds the reporte fragment, and it shows the edit button only to the pluviometro's
 * owner. The action bar star toggles the flag, saves the pluviometro locally and broadcasts it on
 * success. The edit button and Back both hand the user on to the drawer activity.
 */
package com.dorvozo.colombia.app.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorvozo.colombia.app.CustomDrawerActivity;
import com.dorvozo.colombia.app.Injection;
import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionRepository;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.ServiceError;

import io.realm.Realm;

import java.io.Serializable;
import java.util.List;

public class PluviometroReporteActivity extends AppCompatActivity implements View.OnClickListener
{
    Pluviometro pluviometro;
    AgrogestionRepository repository;
    ImageView btnEdit;
    User user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporte);
        ButterKnife.bind(this);
        Realm.init(this);
        repository = Injection.provideAgrogestionRepository(this);
        // Both extras are keyed by class simple name, the same key this screen uses when it puts
        // them into outgoing intents and into the fragment's arguments.
        pluviometro = getIntent().getParcelableExtra(Pluviometro.class.getSimpleName());
        user = getIntent().getParcelableExtra(User.class.getSimpleName());
        btnEdit = findViewById(R.id.btn_pluviometro_edit);

        btnEdit.setOnClickListener(this);


        // The local store answers before this call returns, so the flag is set before the menu star
        // reads it. On a match it only flips the flag on this copy.
        isFavorite();
        // A recreated activity gets its report fragment back from the saved state.
        if (savedInstanceState == null) initializeReporteFragment(pluviometro);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Reporte Pluviometro");
        // The edit button is made visible only when the pluviometro's user id equals the id of the
        // user from the intent. Otherwise it keeps the visibility the layout gives it.
        if(pluviometro.getUserId() == user.getId()){
            btnEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.main_actionbar, menu);
        // The shared action bar menu's refresh item is hidden here. The star icon reflects the
        // flag that isFavorite may have set during onCreate.
        menu.findItem(R.id.action_refresh).setVisible(false);
        MenuItem item = menu.findItem(R.id.action_favorite);
        item.setIcon(pluviometro.isFavorite() ? R.drawable.ic_star : R.drawable.ic_star_border);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == R.id.action_favorite){
            // The flag is flipped before the save, so the local update writes the new state and
            // the broadcast carries it. The icon below changes at once, whatever the save's
            // outcome.
            pluviometro.setFavorite(!pluviometro.isFavorite());
            repository.localDataSource.updatePluviometro(new BaseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    // On success, a broadcast with action "favorito" carries the updated
                    // pluviometro to any registered receiver.
                    Intent i = new Intent("favorito");
                    i.putExtra(Pluviometro.class.getSimpleName(), pluviometro);
                    sendBroadcast(i);
                    Log.i(getClass().getSimpleName(),"Guardado en favoritos");
                }

                @Override
                public void onFailure(ServiceError serviceError) {
                    Log.e(getClass().getSimpleName(),"error");
                }
            },pluviometro);
            item.setIcon(pluviometro.isFavorite() ? R.drawable.ic_star : R.drawable.ic_star_border);
        }
        else if(item.getItemId() == android.R.id.home){
            finish();
        }
        // Returns true for every item, including ones neither branch matches, so none reach the
        // superclass handler.
        return true;
    }


    /**
     * Builds the fragment through newInstance, so the pluviometro travels in its arguments rather
     * than in a field.
     */
    private void initializeReporteFragment(Pluviometro pluviometro){
        PluviometroReporteFragment fragment = PluviometroReporteFragment.newInstance(pluviometro);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.reporte_container, fragment)
                .commit();
    }


    /**
     * Scans the favorites list for an entry with the same id and sets the flag on the first match.
     * With no match or a failed query, the flag stays as it arrived in the intent.
     */
    private void isFavorite(){
        repository.getAllFavoritePluviometros(new BaseCallback<List<Pluviometro>>() {

            @Override
            public void onSuccess(List<Pluviometro> pluviometros) {
                for(int i = 0; i < pluviometros.size(); i++){
                    if(pluviometro.getId() == pluviometros.get(i).getId()){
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
        // Back opens the drawer activity and passes the user through, and finishes this screen.
        Intent i = new Intent(this, CustomDrawerActivity.class);
        i.putExtra(User.class.getSimpleName(), (Parcelable) getIntent().getParcelableExtra(User.class.getSimpleName()));
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Unlike Back, this leaves this activity running and passes the pluviometro, the user and
        // isUpdating = true to the drawer activity.
        Intent i = new Intent(this, CustomDrawerActivity.class);
        i.putExtra(Pluviometro.class.getSimpleName(), pluviometro);
        i.putExtra(User.class.getSimpleName(), user);
        i.putExtra("isUpdating", true);
        startActivity(i);
    }

    /**
     * Extends Serializable so an implementation can be stored in a Bundle or intent as a
     * serializable value.
     */
    public interface FavoritoListener extends Serializable {

        void onPluviometroFavorited(Pluviometro pluviometro);
    }


}
