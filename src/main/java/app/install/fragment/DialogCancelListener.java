/*
 * When the download dialog is cancelled, passes the owning fragment's activity and a do-nothing
 * callback to AppOpenAdHolder.instance.showAd; requireActivity throws if the fragment is detached.
 */
package app.install.fragment;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener{

    /**
     * Gives access to the InstallFragment whose activity is handed to the ad call.
     */
    public final DownloadDialogAction owner;

    public DialogCancelListener(DownloadDialogAction owner){
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog){
        AppOpenAdHolder.instance.showAd(owner.fragment.requireActivity(), DialogCancelListener$Ignore.INSTANCE);
    }
}
