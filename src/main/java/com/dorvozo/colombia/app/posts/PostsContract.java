/*
 * Declares the posts list screen's view and presenter. The presenter covers starting, loading,
 * refreshing and removing posts. The view shows the resulting list, reacts to a tapped post, and
 * gets its presenter through BaseView.
 */
package com.dorvozo.colombia.app.posts;

import com.dorvozo.colombia.app.BaseView;
import com.dorvozo.colombia.app.data.Post;

import java.util.List;

public class PostsContract<T> {

    interface View extends BaseView<Presenter> {

        void updatePostsList(List<Post> result);

        void onPostClicked(Post post);

    }

    public interface Presenter {

        void getAllPostsList();

        void getFavoritePostList();

        void removePost(Post post);

        void start();

        void refreshPostList();

        void removeAllPosts();
    }

}
