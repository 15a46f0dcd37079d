/*
 * Splash screen that sets a progress bar's maximum to 5 and starts a background thread that posts
 * six PageShowRunnable updates to the UI thread, half a second apart. The layout is inflated
 * lazily through bindingLazy, which also sets the content view on first access. This activity does
 * no navigation itself; AppOpenManager checks for it when deciding whether to start MainActivity.
 */
package mods.pocket.edition;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.install.fragment.PageShowRunnable;
import app.install.fragment.databinding.ActivitySplashBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.pocket.edition.app3.R;

import g.f_2;
import g.k.c.g_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SplashActivity extends AppCompatActivity {

    public final Lazy<ActivitySplashBinding> bindingLazy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // First access to the binding inflates and sets the layout, so it must come after
        // super.onCreate.
        ProgressBar splashProgress = this.bindingLazy.getValue().splashProgress;
        g_2.d(splashProgress, "binding.splashProgress");
        // The maximum of 5 matches the last index the loop below passes, which is 5.
        splashProgress.setMax(5);
        final class ProgressTask extends g.k.c.h_2 implements g.k.b.a_2<f_2> {
            @Override
            public f_2 invoke() {
                try {
                    // Six steps, half a second apart, each handed to the UI thread
                    for (int i = 0; i <= 5; i++) {
                        // The sleep runs on the background thread, so the UI stays responsive; the
                        // last post comes after 6 × 500 ms = 3 s.
                        Thread.sleep(500L);
                        // Views may only be touched from the main thread, so each step index is
                        // handed over through runOnUiThread.
                        SplashActivity.this.runOnUiThread(new PageShowRunnable(SplashActivity.this, i));
                    }
                    return f_2.a;
                } catch (Throwable thrown) {
                    // An InterruptedException from sleep is rethrown unchanged, which ends the
                    // thread with the exception uncaught.
                    throw rethrow(thrown);
                }
            }

            public ProgressTask() {
                super(0);
            }

            // Rethrows a checked exception without declaring it
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        ProgressTask task = new ProgressTask();
        g_2.e(task, "block");
        // A new plain thread starts on each onCreate, so a recreated activity starts another one.
        new Thread(task::invoke).start();
    }

    public SplashActivity() {
        this.bindingLazy = LazyKt.lazy(new BindingInitializer());
    }

    /**
     * Checks splash_app_name first and then splash_progress, updating missingViewId before each
     * lookup so the exception names the first view that is missing.
     */
    private final class BindingInitializer extends g.k.c.h_2 implements g.k.b.a_2<ActivitySplashBinding> {
        @Override
        public ActivitySplashBinding invoke() {
            View view = SplashActivity.this.getLayoutInflater().inflate(R.layout.activity_splash, null, false);
            int missingViewId = R.id.splash_app_name;
            MaterialTextView appName = (MaterialTextView) view.findViewById(R.id.splash_app_name);
            if (appName != null) {
                missingViewId = R.id.splash_progress;
                LinearProgressIndicator progress = (LinearProgressIndicator) view.findViewById(R.id.splash_progress);
                if (progress != null) {
                    ActivitySplashBinding binding = new ActivitySplashBinding((ConstraintLayout) view, appName, progress);
                    g_2.d(binding, "ActivitySplashBinding.inflate(layoutInflater)");
                    SplashActivity.this.setContentView(binding.root);
                    return binding;
                }
            }

            String missingId = view.getResources().getResourceName(missingViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        BindingInitializer() {
            super(0);
        }
    }
}
