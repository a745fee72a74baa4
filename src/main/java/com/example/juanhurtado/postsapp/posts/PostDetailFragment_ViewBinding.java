/*
 * Finds the post-detail fragment's description text, its four user contact text views and its
 * comment list in a source view, and assigns them to the fragment. unbind nulls each of them again
 * and may run only once.
 */
package com.example.juanhurtado.postsapp.posts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.juanhurtado.postsapp.R;

public class PostDetailFragment_ViewBinding implements Unbinder {
  private PostDetailFragment target;

  @UiThread
  public PostDetailFragment_ViewBinding(PostDetailFragment target, View source) {
    this.target = target;

    // Each lookup is required. If an id is missing or its view has another type, ButterKnife's
    // Utils throws an exception whose message names the field in the quoted text.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.post_description, "field 'tvDescription'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.post_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.post_user_email, "field 'tvUserEmail'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.post_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserWebsite = Utils.findRequiredViewAsType(source, R.id.post_user_website, "field 'tvUserWebsite'", TextView.class);
    target.rvPostComments = Utils.findRequiredViewAsType(source, R.id.post_comment_list_view, "field 'rvPostComments'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat unbind throw. The view fields are then dropped, so the
    // fragment holds none of the old views.
    this.target = null;

    target.tvDescription = null;
    target.tvUserName = null;
    target.tvUserEmail = null;
    target.tvUserPhone = null;
    target.tvUserWebsite = null;
    target.rvPostComments = null;
  }
}
