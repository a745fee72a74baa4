/*
 * Connects the posts view to a DataSource. The presenter registers itself with the view when it is
 * built. Each load (all posts, favourites, refresh) passes the repository the same kind of
 * callback, which pushes the returned list into the view. Removals go straight to the repository
 * and are not followed by a reload here.
 */
package com.dorvozo.colombia.app.posts;

import android.util.Log;

import com.dorvozo.colombia.app.data.Post;
import com.dorvozo.colombia.app.data.source.DataSource;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.ServiceError;

import java.util.List;

public class PostsPresenter implements PostsContract.Presenter {

    private DataSource repository;
    private PostsContract.View view;

    public PostsPresenter(DataSource repository, PostsContract.View view) {
        this.repository = repository;
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * A new callback is made for each request. A failure is only logged, so the view keeps
     * whatever list it showed before.
     */
    private BaseCallback<List<Post>> showPosts() {
        return new BaseCallback<List<Post>>() {
            @Override
            public void onSuccess(List<Post> posts) {
                view.updatePostsList(posts);
            }

            @Override
            public void onFailure(ServiceError serviceError) {
                Log.e(PostsPresenter.class.getSimpleName(), "Error loading posts");
            }
        };
    }

    @Override
    public void getAllPostsList() {
        repository.getAllPosts(showPosts());
    }

    @Override
    public void getFavoritePostList() {
        repository.getFavoritePosts(showPosts());
    }

    @Override
    public void removePost(Post post) {
        repository.removePost(post);
    }

    @Override
    public void start() {
        getAllPostsList();
    }

    @Override
    public void refreshPostList() {
        repository.refreshPosts(showPosts());
    }

    @Override
    public void removeAllPosts() {
        repository.removeAllPosts();
    }
}
