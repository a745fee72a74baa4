/*
 * Shows the list of posts and opens a post's detail screen when one is tapped. In onViewCreated, a
 * PostsPresenter is built on the posts repository, and start is then called on it. Results come
 * back through updatePostsList, which replaces the adapter each time. The floating button asks the
 * presenter to reload the list.
 */
package com.dorvozo.colombia.app.posts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvozo.colombia.app.Injection;
import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Post;

import java.util.List;

/**
 * Lists the posts' titles; the fab reloads them and a tap opens the post's detail.
 */
public class PostListFragment extends Fragment implements PostsContract.View {

    @BindView(R.id.post_list_view)
    RecyclerView postListView;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    private PostsContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_post_list, container, false);
        ButterKnife.bind(this, fragmentView);
        postListView.setLayoutManager(new LinearLayoutManager(getContext()));
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter field is filled only through setPresenter, and the next line expects it to
        // be set by this point.
        new PostsPresenter(Injection.providePostsRepository(getContext()), this);
        presenter.start();
    }

    @OnClick(R.id.fab)
    void floatingButtonClicked(View view) {
        presenter.refreshPostList();
    }

    @Override
    public void updatePostsList(List<Post> result) {
        // Builds a new adapter for every result and passes this fragment along with the list.
        postListView.setAdapter(new PostsAdapter(result, this));
    }

    @Override
    public void onPostClicked(Post post) {
        Intent intent = new Intent(getContext(), PostDetailActivity.class);
        // The key must match the one PostDetailActivity reads, Post's simple name. Post is a
        // Parcelable, so it can travel in the Intent.
        intent.putExtra(Post.class.getSimpleName(), post);
        startActivity(intent);
    }

    @Override
    public void setPresenter(PostsContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
