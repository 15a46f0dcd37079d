package app.install.fragment;

import android.content.DialogInterface;
import android.view.View;

/**
 * The install dialog's button: opens the copied file through OpenFileListener on that dialog.
 */
public final class InstallClickListener implements View.OnClickListener {
    public final InstallFragment fragment;
    public final String fileName;

    public InstallClickListener(InstallFragment fragment, String name) {
        this.fragment = fragment;
        this.fileName = name;
    }

    @Override
    public final void onClick(View v) {
        // Acts as if the positive button of the fragment's dialog were pressed, so this view opens
        // the file the same way that button does.
        new OpenFileListener(fragment, fileName).onClick(InstallFragment.getDialog(fragment), DialogInterface.BUTTON_POSITIVE);
    }
}
