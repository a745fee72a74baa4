/*
 * Loads a post's author and comments from a DataSource and passes them to the view. The
 * constructor registers the presenter with the view straight away, so the view has it before
 * making any request. Failures are only logged, so the view keeps whatever it showed before.
 */
package com.dorvozo.colombia.app.posts;

import android.util.Log;

import com.dorvozo.colombia.app.data.Comment;
import com.dorvozo.colombia.app.data.Post;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.DataSource;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.ServiceError;

import java.util.List;

/**
 * Holds no state beyond the data source and view given at construction.
 */
public class PostDetailPresenter implements PostDetailContract.Presenter {

    private DataSource repository;
    private PostDetailContract.View view;

    public PostDetailPresenter(DataSource repository, PostDetailContract.View view) {
        this.repository = repository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getUserInformation(int id) {
        // The service answers a list that holds the one author.
        repository.getUserInformation(new BaseCallback<List<User>>() {
            @Override
            public void onSuccess(List<User> users) {
                // An empty answer leaves the author fields as they were; otherwise only the first
                // user is shown.
                if (!users.isEmpty()) {
                    view.updateUserInformation(users.get(0));
                }
            }

            @Override
            public void onFailure(ServiceError serviceError) {
                Log.e(PostDetailPresenter.class.getSimpleName(), "Error loading the author");
            }
        }, id);
    }

    @Override
    public void getComments(int id) {
        repository.getComments(new BaseCallback<List<Comment>>() {
            @Override
            public void onSuccess(List<Comment> comments) {
                view.updateComments(comments);
            }

            @Override
            public void onFailure(ServiceError serviceError) {
                Log.e(PostDetailPresenter.class.getSimpleName(), "Error loading comments");
            }
        }, id);
    }

    @Override
    public void updatePost(Post post) {
        // Passes the post straight to the data source; PostsRepository's updatePost has an empty
        // body.
        repository.updatePost(post);
    }
}
