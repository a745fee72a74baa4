/*
 * Hosts PostListFragment directly in the window's content view, with no layout of its own.
 */
package com.dorvozo.colombia.app.posts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts PostListFragment.
 */
public class PostsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, since the fragment manager already restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PostListFragment())
                    .commit();
        }
    }
}
