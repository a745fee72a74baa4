/*
 * Builds the app's repositories and Retrofit service objects through static factory methods, with
 * no instance state of its own. Each Retrofit service comes from the private retrofit helper,
 * which makes a new Retrofit with a Gson converter for the given base URL on every call. The
 * Agrogestion and posts base URLs are read from string resources through the Context, while DANE
 * uses a fixed URL. The repository providers hand their data sources to each repository's
 * getInstance; for posts, only the first service given is kept.
 */
package com.dorvozo.colombia.app;

import android.content.Context;

import com.dorvozo.colombia.app.data.source.AgrogestionRepository;
import com.dorvozo.colombia.app.data.source.DaneLocalDataSource;
import com.dorvozo.colombia.app.data.source.DaneRepository;
import com.dorvozo.colombia.app.data.source.PostsRepository;
import com.dorvozo.colombia.app.data.source.local.AgrogestionLocalDataSource;
import com.dorvozo.colombia.app.data.source.remote.AgrogestionRemoteDataSource;
import com.dorvozo.colombia.app.data.source.remote.DaneRemoteDataSource;
import com.dorvozo.colombia.app.data.webservice.AgrogestionPublicService;
import com.dorvozo.colombia.app.data.webservice.DanePublicService;
import com.dorvozo.colombia.app.data.webservice.PublicService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the repositories and the Retrofit services. The base URLs of the Agrogestion and posts
 * services are settings in res/values.
 */
public class Injection {

    /**
     * Retrofit rejects a base URL that does not end in '/', and this one does, so relative paths
     * resolve under resource/.
     */
    private static final String DANE_URL = "https://www.datos.gov.co/resource/";

    public static AgrogestionRepository provideAgrogestionRepository(Context context) {
        return AgrogestionRepository.getInstance(AgrogestionRemoteDataSource.getInstance(context),
                AgrogestionLocalDataSource.getInstance());
    }

    public static AgrogestionPublicService provideAgrogestionRetrofitService(Context context) {
        return retrofit(context.getString(R.string.agrogestion_base_url)).create(AgrogestionPublicService.class);
    }

    public static DanePublicService provideDaneRetrofitService() {
        return retrofit(DANE_URL).create(DanePublicService.class);
    }

    public static DaneRepository provideDaneRepository() {
        return DaneRepository.getInstance(DaneRemoteDataSource.getInstance(), DaneLocalDataSource.getInstance());
    }

    /**
     * A new Retrofit and PublicService are built on every call, but PostsRepository.getInstance
     * keeps only the service from its first call, so later ones go unused.
     */
    public static PostsRepository providePostsRepository(Context context) {
        return PostsRepository.getInstance(retrofit(context.getString(R.string.posts_base_url)).create(PublicService.class));
    }

    /**
     * Every call creates a separate Retrofit, so nothing is shared between services. Response
     * bodies are parsed from JSON by Gson.
     */
    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
