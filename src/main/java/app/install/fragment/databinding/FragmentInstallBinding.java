/*
 * Holds the install screen's views: the root, the frame a banner ad view is added into, and the
 * list of mod files.
 */
package app.install.fragment.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_install.
 */
public final class FragmentInstallBinding {
    public final RelativeLayout rootView;
    public final FrameLayout bannerLayout;
    /**
     * The recycler shows one row per file, and the install tests click its rows by child index.
     */
    public final RecyclerView recycler;

    public FragmentInstallBinding(RelativeLayout rootView, FrameLayout bannerLayout, RecyclerView recycler) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.recycler = recycler;
    }
}
