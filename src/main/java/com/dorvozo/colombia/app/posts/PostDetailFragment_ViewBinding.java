/*
 * Connects the post detail fragment to its layout. The constructor finds the description, four
 * user text views and the comment RecyclerView under the given root and writes them into the
 * fragment's fields. unbind sets them all back to null. It works only once and throws afterwards.
 */
package com.dorvozo.colombia.app.posts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvozo.colombia.app.R;

public class PostDetailFragment_ViewBinding implements Unbinder {
  private PostDetailFragment target;

  @UiThread
  public PostDetailFragment_ViewBinding(PostDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, so the
    // root must contain every id. The quoted text names the field in that error.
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
    this.target = null;

    target.tvDescription = null;
    target.tvUserName = null;
    target.tvUserEmail = null;
    target.tvUserPhone = null;
    target.tvUserWebsite = null;
    target.rvPostComments = null;
  }
}
