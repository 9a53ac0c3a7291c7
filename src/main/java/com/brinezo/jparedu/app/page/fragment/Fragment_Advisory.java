/*
 * Advisory tab page that only inflates its static layout; newInstance takes no arguments.
 */
package com.brinezo.jparedu.app.page.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinezo.jparedu.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 咨询页签
 */
public class Fragment_Advisory extends SupportFragment {

    public static Fragment_Advisory newInstance() {
        return new Fragment_Advisory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_advisory, container, false);
    }
}
