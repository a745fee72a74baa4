/*
 * Displays a page from the Agrogestion backend in a WebView, built for the user given to
 * newInstance. The user is stored in the fragment arguments as a Parcelable under the User class's
 * simple name. onViewCreated reads it back with that same key and adds its id to the URL.
 */
package com.dorvozo.colombia.app.estadistica;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.User;

/**
 * Shows the user's statistics page, served by the Agrogestion backend, in a WebView.
 */
public class EstadisticaFragment extends Fragment {

    @BindView(R.id.wv_estadistica)
    WebView wvEstadistica;

    /**
     * Create the fragment through this factory rather than the constructor; onViewCreated needs
     * the User argument and fails without it.
     */
    public static EstadisticaFragment newInstance(User user) {
        EstadisticaFragment fragment = new EstadisticaFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(User.class.getSimpleName(), user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_estadistica, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        User user = getArguments().getParcelable(User.class.getSimpleName());
        // Example: with id 7 the URL is the configured base URL followed by
        // estadistica.php?id_user=7. That base URL also feeds Retrofit, which requires a trailing
        // '/', so the page name joins straight onto it.
        wvEstadistica.loadUrl(getString(R.string.agrogestion_base_url) + "estadistica.php?id_user=" + user.getId());
    }
}
