/*
 * Binds a PostListFragment's views from a source view and routes fab clicks to the fragment's
 * floatingButtonClicked. unbind reverses this and may run only once per binding.
 */
package com.dorvozo.colombia.app.posts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvozo.colombia.app.R;

public class PostListFragment_ViewBinding implements Unbinder {
  private PostListFragment target;

  private View fabView;

  @UiThread
  public PostListFragment_ViewBinding(final PostListFragment target, View source) {
    this.target = target;

    target.postListView = Utils.findRequiredViewAsType(source, R.id.post_list_view, "field 'postListView'", RecyclerView.class);
    // One lookup serves both the fab field and the click handler. The view is also kept in fabView
    // so that unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'floatingButtonClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has been handled, so a quick double tap runs floatingButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatingButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostListFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postListView = null;
    target.fab = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
