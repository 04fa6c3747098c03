// Stand-in for Fragmentation's ISupportActivity: what an activity hosting support fragments implements.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Implemented by a FragmentActivity; the delegate calls back through these.
 */
public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    /**
     * Called when no shown fragment took the back press.
     */
    void onBackPressedSupport();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();
}
