/*
 * Holds the instructions screen's views as final fields, set once by the constructor.
 */
package app.install.fragment.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_instructions.
 */
public final class FragmentInstructionsBinding {
    public final RelativeLayout rootView;
    public final FrameLayout bannerLayout;
    /**
     * The done button; the screens test expects it to stay invisible until the pager reaches its
     * last page.
     */
    public final MaterialButton button;
    /**
     * Holds the instruction pages and moves only through each page's next button, not by touch.
     */
    public final ViewPager pager;

    public FragmentInstructionsBinding(RelativeLayout rootView, FrameLayout bannerLayout, MaterialButton button, ViewPager pager) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.button = button;
        this.pager = pager;
    }
}
