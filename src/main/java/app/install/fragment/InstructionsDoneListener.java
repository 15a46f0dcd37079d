package app.install.fragment;

import android.view.View;

/**
 * The done button of the last instructions page: moves on to the install screen.
 */
public final class InstructionsDoneListener implements View.OnClickListener {
    public final InstructionsFragment fragment;

    public InstructionsDoneListener(InstructionsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast fails unless the activity
     * implements InstallHost.
     */
    @Override
    public final void onClick(View v) {
        ((InstallHost) fragment.requireActivity()).showInstall();
    }
}
