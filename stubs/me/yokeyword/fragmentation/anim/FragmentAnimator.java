// Stand-in for Fragmentation's FragmentAnimator: the transition set of a SupportActivity/SupportFragment.
package me.yokeyword.fragmentation.anim;

/**
 * Carries no animations: fragments change with the support library's default (none).
 */
public class FragmentAnimator {
}
