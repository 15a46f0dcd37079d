/*
 * Holds the splash layout's views, handed in by the constructor and kept in final fields.
 */
package app.install.fragment.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of activity_splash.
 */
public final class ActivitySplashBinding {
    public final ConstraintLayout root;
    public final MaterialTextView splashAppName;
    /**
     * splashProgress is the bar the splash fills step by step; the launch test expects its maximum
     * to be 5.
     */
    public final LinearProgressIndicator splashProgress;

    public ActivitySplashBinding(ConstraintLayout root, MaterialTextView splashAppName, LinearProgressIndicator splashProgress) {
        this.root = root;
        this.splashAppName = splashAppName;
        this.splashProgress = splashProgress;
    }
}
