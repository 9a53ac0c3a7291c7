package me.yokeyword.fragmentation.helper;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Stand-in for Fragmentation's FragmentLifecycleCallbacks: override the calls you need
 * (SupportActivity.registerFragmentLifecycleCallbacks delivers them).
 */
public class FragmentLifecycleCallbacks {

    public void onFragmentSupportVisible(SupportFragment fragment) {
    }

    public void onFragmentSupportInvisible(SupportFragment fragment) {
    }
}
