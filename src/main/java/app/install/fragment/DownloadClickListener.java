/*
 * Handles the download dialog's button. onClick shows the progress bar, then a worker thread
 * copies the asset files/<fileName> into the app's primary external files directory and pauses
 * half a second. Back on the main thread through View.post, the bar is hidden, the completion text
 * is shown and the button becomes a close button. Pressing that dismisses the dialog and opens a
 * second one from alert_dialog_install, rebinds the InstallFragment's shared view fields to it and
 * hands fileName on to InstallClickListener. The order matters: the copy finishes before the UI
 * switches, and the fields are reassigned before the second dialog shows.
 */
package app.install.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pocket.edition.app3.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import kotlin.io.CloseableKt;

public final class DownloadClickListener implements View.OnClickListener{
    /**
     * Supplies the InstallFragment whose dialog fields this listener reads and, after the copy,
     * replaces.
     */
    public final DownloadDialogAction owner;
    /**
     * Asset name under files/, used as the copy source, as the output file name and later as
     * InstallClickListener's argument.
     */
    public final String fileName;

    public DownloadClickListener(DownloadDialogAction owner, String name){
        this.owner = owner;
        this.fileName = name;
    }

    @Override
    public final void onClick(View v){
        // The ad call gets a do-nothing callback, so no follow-up action is tied to it; the bar
        // and the copy start as soon as it returns.
        AppOpenAdHolder.instance.showAd(owner.fragment.requireActivity(), DownloadClickListener$Ignore.INSTANCE);

        // Made visible on the main thread before the worker starts, so it shows for the whole
        // copy.
        InstallFragment.getLineBar(owner.fragment).setVisibility(View.VISIBLE);
        // The copy and the pause run on a worker thread, so the bar shows and the screen stays
        // responsive; the dialog's views are then changed back on the main thread.
        new Thread(() -> { try {
            Fragment fragment = owner.fragment;
            String name =fileName;
            Context context = fragment.getActivity();
            // If the fragment is no longer attached, getActivity is null and the copy is skipped,
            // but the pause and the UI switch below still run.
            if(context != null){
                Objects.requireNonNull(fragment);
                g.k.c.g_2.e(context, "$this$copyFile");
                g.k.c.g_2.e(name, "filename");
                // Copy the asset into the app's external files directory
                InputStream stream = context.getAssets().open("files/"+name);
                // Records the first failure from the copy or from closing out, so closing stream
                // keeps that failure as the primary one.
                Throwable streamError = null;
                try{
                    // Looked up on the worker thread; index 0 is the primary external files
                    // location for this app.
                    File[] dirs = fragment.requireContext().getExternalFilesDirs(null);
                    //get the primary directory
                    File dir = dirs[0];
                    g.k.c.g_2.d(dir, "ContextCompat.getExterna\u2026\n                    )[0]");
                    // For a name such as mod_pack.zip the target is <primary dir>/mod_pack.zip, so
                    // a second download of the same asset lands on the same path.
                    String path = dir.getAbsolutePath() + "/" + name;
                    // FileOutputStream truncates any existing file at the path, so a repeat
                    // download replaces the earlier copy.
                    OutputStream out = new FileOutputStream( new File(path));
                    Throwable outError = null;
                    try{
                        g.k.c.g_2.d(stream, "stream");
                        g.k.c.g_2.e(stream, "$this$copyTo");
                        g.k.c.g_2.e(out, "out");
                        // Copies in 8192-byte chunks, so a large asset never has to fit in memory
                        // at once.
                        byte[] buffer = new byte[8192];

                        int read;
                        // InputStream.read returns -1 only at the end of the asset; each positive
                        // count is written straight out, and a zero count loops again.
                        while((read = stream.read(buffer)) >= 0){
                            out.write(buffer, 0, read);
                        }
                    }catch(Throwable e){
                        // Saved before rethrowing so the finally block can pass it to
                        // closeFinally.
                        outError = e;
                        throw e;
                    }finally{
                        try{
                            // Closes out; with a pending error, a failure in close is added to it
                            // as suppressed instead of replacing it.
                            CloseableKt.closeFinally(out, outError);
                        }catch(Throwable e){
                            streamError = e;
                            throw e;
                        }
                    }
                }catch(Throwable e){
                    streamError = e;
                    throw e;
                }finally{
                    // Runs after out is closed, so the output file is closed before the asset
                    // stream.
                    CloseableKt.closeFinally(stream, streamError);
                }
            }

            // Keeps the bar up for half a second after the copy, before it is hidden.
            Thread.sleep(500L);
        } catch (Throwable undeclared) {
            // A failure is rethrown unchecked on the worker thread, which ends the thread there,
            // so the v.post block below does not run and the bar stays visible.
            throw sneakyThrow(undeclared);
        }
        // View.post queues the block on the main thread, the only thread allowed to change these
        // views.
        v.post(() -> {
            InstallFragment.getLineBar(owner.fragment).setVisibility(View.INVISIBLE);
            owner.fragment.completedText.setVisibility(View.VISIBLE);
            // Relabels the same button with R.string.close and replaces its listener, so the next
            // press no longer starts a copy.
            InstallFragment.getDownloadButton(owner.fragment).setText(owner.fragment.getResources().getString(R.string.close));
            InstallFragment.getDownloadButton(owner.fragment).setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View v){
                    AppOpenAdHolder.instance.showAd(owner.fragment.requireActivity(), DownloadClickListener$Finish.INSTANCE);
                    // The first dialog is dismissed before the second is built; getDialog still
                    // refers to it at this point.
                    InstallFragment.getDialog(owner.fragment).dismiss();
                    InstallFragment installFragment = owner.fragment;
                    String name = fileName;
                    AlertDialog.Builder builder = new AlertDialog.Builder(installFragment.requireContext());
                    View dialogView = installFragment.getLayoutInflater().inflate(R.layout.alert_dialog_install, null, false);
                    // missingId advances to the next ID after each successful lookup, so on
                    // failure it names the first view not found; if alert_descr is absent, the
                    // exception below names alert_descr.
                    int missingId = R.id.alert_button;
                    MaterialButton button = dialogView.findViewById(R.id.alert_button);
                    if (button != null) {
                        missingId = R.id.alert_complete;
                        MaterialTextView completeText = dialogView.findViewById(R.id.alert_complete);
                        if (completeText != null) {
                            missingId = R.id.alert_descr;
                            if (dialogView.findViewById(R.id.alert_descr) != null) {
                                missingId = R.id.alert_progress;
                                ProgressBar bar = dialogView.findViewById(R.id.alert_progress);
                                if (bar != null) {
                                    missingId = R.id.alert_title;
                                    if (dialogView.findViewById(R.id.alert_title) != null) {
                                        // The layout's root is cast to ConstraintLayout; a
                                        // different root type throws ClassCastException here.
                                        ConstraintLayout layout = (ConstraintLayout) dialogView;
                                        g.k.c.g_2.d(bar, "view.alertProgress");
                                        // Replaces the fragment's shared fields with this dialog's
                                        // views, so later getLineBar, getDownloadButton and
                                        // getDialog calls act on the second dialog.
                                        installFragment.lineBar = bar;
                                        g.k.c.g_2.d(button, "view.alertButton");
                                        installFragment.downloadButton = button;
                                        g.k.c.g_2.d(completeText, "view.alertComplete");
                                        installFragment.completedText = completeText;
                                        // The same fileName is passed on, so the next step works
                                        // on the asset that was just copied.
                                        installFragment.downloadButton.setOnClickListener(new InstallClickListener(installFragment, name));
                                        builder.setView(layout);
                                        AlertDialog created = builder.create();
                                        g.k.c.g_2.d(created, "builder.create()");
                                        installFragment.dialog = created;
                                        // Cancelling this second dialog goes to
                                        // FragmentCancelListener rather than DialogCancelListener.
                                        created.setOnCancelListener(new FragmentCancelListener(installFragment));
                                        created.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup above returned null; the resource name of the
                    // missing ID goes into the exception message.
                    String resourceName = dialogView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            });
        });
        }).start();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type lets callers write throw sneakyThrow(e) so the compiler sees the branch
        // end; the method itself never returns.
        throw (T) thrown;
    }
}
