/*
 * Declares the post-list roles: a presenter that starts, loads all or favourite posts, refreshes
 * the list and removes one or all posts, and a package-private view that shows a list and handles
 * a post click.
 */
package com.example.juanhurtado.postsapp.posts;

import com.example.juanhurtado.postsapp.BaseView;
import com.example.juanhurtado.postsapp.data.Post;

import java.util.List;

public class PostsContract<T> {

    public interface Presenter{
        void start();

        void getAllPostsList();

        void getFavoritePostList();

        void removeAllPosts();

        void refreshPostList();

        void removePost(Post post);
    }

    interface View extends BaseView<Presenter>{
        void updatePostsList(List<Post> posts);

        void onPostClicked(Post post);
    }
}
