/*
 * Shows a single post by passing the Post from the starting Intent to a PostDetailFragment.
 */
package com.dorvozo.colombia.app.posts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Post;

/**
 * Shows PostDetailFragment for the post it was started with.
 */
public class PostDetailActivity extends AppCompatActivity {

    @BindView(R.id.post_detail_container)
    LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        ButterKnife.bind(this);
        // Read under the Post class's simple name, the same key PostListFragment uses when it
        // starts this screen.
        Post post = getIntent().getParcelableExtra(Post.class.getSimpleName());
        // Only on first creation; after a recreate the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), PostDetailFragment.newInstance(post))
                    .commit();
        }
    }
}
