package com.brinezo.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brinezo.jparedu.R;

/**
 * Shows either its content (the children it is given in XML) or one of its own loading, error
 * and no-network views. The content shows at first. The error and no-network views carry a retry
 * word; the screens listen for taps on the whole view.
 */
public class StateLayout extends FrameLayout {

    private final View loadingView;
    private final View errorView;
    private final View noNetworkView;
    /** The state view showing, or null while the content shows. */
    private View shownState;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflater.inflate(R.layout.state_layout_loading, this, false);
        errorView = inflater.inflate(R.layout.state_layout_error, this, false);
        noNetworkView = inflater.inflate(R.layout.state_layout_no_network, this, false);
        for (View view : new View[]{loadingView, errorView, noNetworkView}) {
            view.setVisibility(GONE);
            addView(view);
        }
    }

    public View getErrorView() {
        return errorView;
    }

    public View getNoNetworkView() {
        return noNetworkView;
    }

    public void showContentView() {
        show(null);
    }

    public void showLoadingView() {
        show(loadingView);
    }

    public void showErrorView() {
        show(errorView);
    }

    public void showNoNetworkView() {
        show(noNetworkView);
    }

    /** Whether the content is the one showing. */
    public boolean showIsContentView() {
        return shownState == null;
    }

    private void show(View state) {
        shownState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == errorView || child == noNetworkView;
            child.setVisibility((isState ? child == state : state == null) ? VISIBLE : GONE);
        }
    }
}
