/*
 * Invoked with a file name (InstallFragment hands an instance to ItemListAdapter), c inflates
 * alert_dialog, checks that its five required views exist and stores the progress bar, button,
 * completion text and finished dialog on the InstallFragment. It then attaches
 * DownloadClickListener to the button and DialogCancelListener to the dialog and shows it. Both
 * listeners read the views back through the fragment's fields, so those fields are assigned before
 * show.
 */
package app.install.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pocket.edition.app3.R;

public final class DownloadDialogAction extends g.k.c.h_2 implements g.k.b.l<String, g.f_2>{
    /**
     * Holds the dialog fields this action assigns; DownloadClickListener and DialogCancelListener
     * reach the fragment through this reference.
     */
    public final InstallFragment fragment;

    public DownloadDialogAction(InstallFragment fragment){
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object c(Object o){
        // The argument is cast to String, so a value of any other type throws ClassCastException.
        String name = (String)o;
        g.k.c.g_2.e(name, "name");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
        View view = this.fragment.getLayoutInflater().inflate(R.layout.alert_dialog, null, false);
        // missingId moves to the next ID after each successful lookup; if alert_progress is
        // absent, the exception below names alert_progress.
        int missingId = R.id.alert_button;
        MaterialButton button = view.findViewById(R.id.alert_button);
        if (button != null) {
            missingId = R.id.alert_complete;
            MaterialTextView completeText = view.findViewById(R.id.alert_complete);
            if (completeText != null) {
                missingId = R.id.alert_descr;
                if (view.findViewById(R.id.alert_descr) != null) {
                    missingId = R.id.alert_progress;
                    ProgressBar bar = view.findViewById(R.id.alert_progress);
                    if (bar != null) {
                        missingId = R.id.alert_title;
                        if (view.findViewById(R.id.alert_title) != null) {
                            // The root view must be a ConstraintLayout, or the cast throws.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            g.k.c.g_2.d(bar, "view.alertProgress");
                            // Assigned before the click listener is made, because
                            // DownloadClickListener reads these fields through the fragment's
                            // getters.
                            fragment.lineBar = bar;
                            g.k.c.g_2.d(button, "view.alertButton");
                            fragment.downloadButton = button;
                            g.k.c.g_2.d(completeText, "view.alertComplete");
                            fragment.completedText = completeText;
                            // The name goes to the listener, which later copies files/<name>.
                            InstallFragment.getDownloadButton(fragment).setOnClickListener(new DownloadClickListener(this, name));

                            builder.setView(constraintLayout);
                            AlertDialog created = builder.create();
                            g.k.c.g_2.d(created, "builder.create()");
                            fragment.dialog = created;
                            // Each new dialog overwrites fragment.dialog, so only the most
                            // recently opened one stays reachable through getDialog.
                            fragment.dialog.setOnCancelListener(new DialogCancelListener(this));
                            fragment.dialog.show();
                            return g.f_2.a;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; its resource name goes into the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
