/*
 * Serves posts, comments and post authors to the presenters by calling PublicService through
 * Retrofit's asynchronous enqueue. Posts and comments are cached in one Realm, opened when the
 * singleton is created. Each post or comment fetch stores the response body before handing it to
 * the callback, so the cache is written first. A single instance is shared process-wide through
 * getInstance. On Android, Retrofit runs its callbacks on the main thread, and the Realm field is
 * used from those callbacks.
 */
package com.dorvozo.colombia.app.data.source;

import com.dorvozo.colombia.app.data.Comment;
import com.dorvozo.colombia.app.data.Post;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.PublicService;
import com.dorvozo.colombia.app.data.webservice.ServiceError;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts, comments and authors come from PublicService; posts and comments are kept in Realm. A
 * post's author is not saved, since Realm's User holds the signed-in account. Methods with empty
 * bodies do nothing and never call their callback.
 */
public class PostsRepository implements DataSource {
    /**
     * The shared instance; once created, it lives for the rest of the process.
     */
    private static PostsRepository INSTANCE;
    private PublicService publicService;
    /**
     * A Realm instance is bound to the thread that opened it, so it must only be used on the
     * thread that first called getInstance.
     */
    private Realm realm;

    /**
     * As with the other repositories, the service is used only on the first call.
     */
    public static PostsRepository getInstance(PublicService publicService) {
        if (INSTANCE == null) {
            INSTANCE = new PostsRepository();
            INSTANCE.publicService = publicService;
            // deleteRealmIfMigrationNeeded wipes all stored data instead of failing when the model
            // classes change their schema.
            INSTANCE.realm = Realm.getInstance(new RealmConfiguration.Builder().
                    deleteRealmIfMigrationNeeded().build());
        }
        return INSTANCE;
    }

    @Override
    public void getAllPosts(final BaseCallback<List<Post>> baseCallback) {
        publicService.getPostsList().enqueue(new Callback<List<Post>>() {
            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                // Retrofit calls onResponse for any HTTP status, not only success; body() holds
                // the parsed list only for 2xx responses.
                saveAllPosts(response.body());
                baseCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<Post>> call, Throwable t) {
                // Network and parsing failures land here, and only the throwable's message is
                // passed on.
                baseCallback.onFailure(new ServiceError(t.getMessage()));
            }
        });
    }

    @Override
    public void getFavoritePosts(BaseCallback<List<Post>> baseCallback) {

    }

    @Override
    public void getComments(final BaseCallback<List<Comment>> baseCallback, int postId) {
        publicService.getCommentList(postId).enqueue(new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                saveAllComments(response.body());
                baseCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                baseCallback.onFailure(new ServiceError(t.getMessage()));
            }
        });
    }

    @Override
    public void refreshPosts(BaseCallback<List<Post>> baseCallback) {
        // The cache is cleared before the fetch starts, so if the fetch fails the cache stays
        // empty.
        removeAllPosts();
        getAllPosts(baseCallback);
    }

    @Override
    public void removeAllPosts() {
        // executeTransaction commits the block, or cancels it if the block throws.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(Post.class).findAll().deleteAllFromRealm();
            }
        });
    }

    @Override
    public void saveAllPosts(final List<Post> posts) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Post post : posts) {
                    // Inserts new posts and overwrites those whose id is already stored, so
                    // refetching the same list adds no duplicate rows.
                    realm.copyToRealmOrUpdate(post);
                }
            }
        });
    }

    @Override
    public void removePost(Post post) {

    }

    @Override
    public void updatePost(Post post) {

    }

    @Override
    public void saveAllComments(final List<Comment> comments) {
        // The whole list is stored in one transaction, so either every comment of the response is
        // saved or none is.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Comment comment : comments) {
                    realm.copyToRealm(comment);
                }
            }
        });
    }

    @Override
    public void saveUserInformation(User user) {

    }

    @Override
    public void getUserInformation(final BaseCallback<List<User>> baseCallback, int id) {
        // The author is handed straight to the callback without touching Realm.
        publicService.getUserInformation(id).enqueue(new Callback<List<User>>() {
            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {
                baseCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                baseCallback.onFailure(new ServiceError(t.getMessage()));
            }
        });
    }
}
