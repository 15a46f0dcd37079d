/*
 * Cancel handler for the second dialog, the one built from alert_dialog_install: on cancel it
 * passes the fragment's activity and a do-nothing callback to AppOpenAdHolder.instance.showAd.
 */
package app.install.fragment;

import android.content.DialogInterface;

public final class FragmentCancelListener implements DialogInterface.OnCancelListener{

    public final InstallFragment fragment;

    public FragmentCancelListener(InstallFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog){
        AppOpenAdHolder.instance.showAd(fragment.requireActivity(), FragmentCancelListener$Ignore.INSTANCE);
    }
}
