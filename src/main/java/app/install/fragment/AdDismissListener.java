/*
 * Declares a no-argument callback, onDismissed, for implementers to run when notified.
 */
package app.install.fragment;

public interface AdDismissListener {
        void onDismissed();
    }
