package android.support.v4.app;

import android.app.Activity;

/**
 * Link stand-in for the old support-v4 Fragment, which Glide 3.7.0 refers to (its support-library overloads).
 * The app is androidx only, so no object of these four classes exists and Glide always takes its framework
 * path (Glide.with(Context/Activity)); the members are the ones Glide's classes name.
 */
public abstract class Fragment {

    public abstract FragmentActivity getActivity();

    public abstract FragmentManager getChildFragmentManager();

    public abstract Fragment getParentFragment();

    public void onAttach(Activity activity) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }
}
