/*
 * Holds the two views of the main activity's layout: its root frame and the container that each
 * screen's fragment is placed in.
 */
package app.install.fragment.databinding;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

/**
 * Views of activity_main.
 */
public final class ActivityMainBinding {
    public final FrameLayout root;
    public final FragmentContainerView fContainer;

    public ActivityMainBinding(FrameLayout root, FragmentContainerView fContainer) {
        this.root = root;
        this.fContainer = fContainer;
    }
}
