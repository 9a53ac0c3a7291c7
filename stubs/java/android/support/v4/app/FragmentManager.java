package android.support.v4.app;

/** Link stand-in for the old support-v4 FragmentManager (see Fragment). */
public abstract class FragmentManager {

    public abstract FragmentTransaction beginTransaction();

    public abstract Fragment findFragmentByTag(String tag);
}
