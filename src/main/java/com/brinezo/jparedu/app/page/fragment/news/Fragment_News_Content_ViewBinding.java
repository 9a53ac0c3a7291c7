/*
 * Connects the news list fragment to its RecyclerView, its pull-to-refresh container, its state
 * layout and two tag labels, which are found by id in the root view passed to the constructor.
 */
package com.brinezo.jparedu.app.page.fragment.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;
import com.brinezo.statelayout.StateLayout;

/**
 * Fills the fragment's five view fields from its inflated layout and clears them again on unbind.
 */
public class Fragment_News_Content_ViewBinding implements Unbinder {
  private Fragment_News_Content target;

  /**
   * Marked to run on the UI thread because it reads views.
   */
  @UiThread
  public Fragment_News_Content_ViewBinding(Fragment_News_Content target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the quoted text
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_fragment_news_content, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_fragment_news, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout_fragment_news, "field 'stateLayout'", StateLayout.class);
    target.textView_tag_new = Utils.findRequiredViewAsType(source, R.id.textView_fragment_news_tag_new, "field 'textView_tag_new'", TextView.class);
    target.textView_tag_hot = Utils.findRequiredViewAsType(source, R.id.textView_fragment_news_tag_hot, "field 'textView_tag_hot'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_News_Content target = this.target;
    // Throws on a second call. target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so the fragment holds no views after unbind.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.stateLayout = null;
    target.textView_tag_new = null;
    target.textView_tag_hot = null;
  }
}
