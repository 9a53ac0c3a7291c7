package me.yokeyword.fragmentation;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

/**
 * Stand-in for Fragmentation's SupportActivity (androidx flavour; the library is not served): an AppCompatActivity
 * whose back key goes to onBackPressedSupport(), and whose fragment visibility callbacks are androidx's fragment
 * resume/pause callbacks.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Back: pops the fragment back stack when it has entries, else leaves the screen. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks) {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof SupportFragment) callbacks.onFragmentSupportVisible((SupportFragment) f);
            }

            @Override
            public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof SupportFragment) callbacks.onFragmentSupportInvisible((SupportFragment) f);
            }
        }, true);
    }
}
