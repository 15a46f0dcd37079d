/*
 * Hosts the app's screens in a single container. It inflates its layout lazily through bindingLazy
 * and adds MainFragment tagged "main" on a fresh start. When fragments call the host methods, it
 * swaps in InstructionsFragment or InstallFragment. Every swap is pushed onto the back stack, and
 * onBackPressed closes the activity instead of popping when the main fragment is the one on
 * screen.
 */
package mods.pocket.edition;

import app.install.fragment.InstallFragment;
import app.install.fragment.InstallHost;
import app.install.fragment.InstructionsFragment;
import app.install.fragment.InstructionsHost;
import app.install.fragment.MainFragment;
import app.install.fragment.databinding.ActivityMainBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pocket.edition.app3.R;

import g.k.c.g_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MainActivity extends AppCompatActivity implements InstructionsHost, InstallHost {
    /**
     * Created in the constructor but evaluated on the first getBinding() call, which also calls
     * setContentView; that first call happens in onCreate, after super.onCreate.
     */
    public final Lazy<ActivityMainBinding> bindingLazy;

    /**
     * Replaces whatever the container holds and pushes the change onto the back stack, so back
     * returns to the previous fragment.
     */
    @Override
    public void showInstructions() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        FrameLayout container = this.getBinding().fContainer;
        g_2.d(container, "binding.fContainer");
        int containerId = container.getId();
        Fragment fragment = new InstructionsFragment();
        // replace needs a non-zero container id, and this check fails before the transaction is
        // given any operation.
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        transaction.replace(containerId, fragment, null);
        g_2.b(transaction, "replace(containerViewId, F::class.java, args, tag)");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Same steps as showInstructions, but with InstallFragment as the new content.
     */
    @Override
    public void showInstall() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        FrameLayout container = this.getBinding().fContainer;
        g_2.d(container, "binding.fContainer");
        int containerId = container.getId();
        Fragment fragment = new InstallFragment();
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        transaction.replace(containerId, fragment, null);
        g_2.b(transaction, "replace(containerViewId, F::class.java, args, tag)");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Looks up the fragment that onCreate added under the tag main.
        if (this.getSupportFragmentManager().findFragmentByTag("main") != null) {
            Fragment mainFragment = this.getSupportFragmentManager().findFragmentByTag("main");
            g_2.c(mainFragment);
            g_2.d(mainFragment, "supportFragmentManager.f\u2026   \"main\"\n            )!!");
            Object host = mainFragment.getHost();
            boolean isVisible = false;
            // Visible means added, not hidden, and owning a view that is attached to a window and
            // VISIBLE; once InstallFragment has replaced it, it has no view, so back pops instead.
            if (host != null && mainFragment.isAdded() && !mainFragment.isHidden()) {
                View view = mainFragment.getView();
                if (view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE) {
                    isVisible = true;
                }
            }
            // Leave the app when back is pressed on the visible main screen
            if (isVisible) {
                this.finish();
                return;
            }
        }

        // The default pops the back stack; because the main fragment's own add is on the stack,
        // popping it would leave an empty container, and the finish above prevents that.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        // Reading the binding here inflates the layout and sets it as the content view before the
        // transaction uses the container id.
        FrameLayout container = this.getBinding().fContainer;
        g_2.d(container, "binding.fContainer");
        // After a restore the fragment manager has already put back the screens and the back
        // stack, so the main screen is added on the first start only.
        if (savedInstanceState != null) {
            return;
        }
        // The tag main is what onBackPressed searches for, so both must change together.
        transaction.add(container.getId(), new MainFragment(), "main");
        g_2.b(transaction, "add(containerViewId, F::class.java, args, tag)");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final ActivityMainBinding getBinding() {
        return this.bindingLazy.getValue();
    }

    public MainActivity() {
        this.bindingLazy = LazyKt.lazy(new BindingInitializer());
    }

    /**
     * Inflates activity_main without a parent and checks that f_container exists, throwing with
     * the missing id's resource name if it does not; as a side effect it makes the root the
     * content view.
     */
    private final class BindingInitializer extends g.k.c.h_2 implements g.k.b.a_2<ActivityMainBinding> {
        @Override
        public ActivityMainBinding invoke() {
            View view = MainActivity.this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
            FragmentContainerView container = (FragmentContainerView) view.findViewById(R.id.f_container);
            if (container == null) {
                String missingId = view.getResources().getResourceName(R.id.f_container);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            ActivityMainBinding binding = new ActivityMainBinding((FrameLayout) view, container);
            g_2.d(binding, "ActivityMainBinding.inflate(layoutInflater)");
            MainActivity.this.setContentView(binding.root);
            return binding;
        }

        BindingInitializer() {
            super(0);
        }
    }
}
