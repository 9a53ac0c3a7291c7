package android.support.v4.app;

/** Link stand-in for the old support-v4 FragmentTransaction (see Fragment). */
public abstract class FragmentTransaction {

    public abstract FragmentTransaction add(Fragment fragment, String tag);

    public abstract int commitAllowingStateLoss();
}
