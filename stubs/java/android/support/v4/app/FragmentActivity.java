package android.support.v4.app;

import android.app.Activity;

/** Link stand-in for the old support-v4 FragmentActivity (see Fragment). */
public abstract class FragmentActivity extends Activity {

    public abstract FragmentManager getSupportFragmentManager();
}
