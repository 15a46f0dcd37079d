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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.pocket.edition.app3.R;

import d.b.c.h_2;
import d.b.c.t;
import d.m.b.n;
import d.m.b.q;

import g.k.c.g_2;

/**
 * Hosts the main, instructions and install screens in one container and swaps between them through
 * fragment transactions.
 */
public final class MainActivity extends h_2 implements InstructionsHost, InstallHost {
    public final g.a_2 binding$delegate;

    @Override
    public void showInstructions() {
        q fragmentManager = this.n();
        d.m.b.a_2 transaction = new d.m.b.a_2(fragmentManager);
        // Lets the fragment manager reorder the operations in this transaction.
        transaction.r = true;
        FrameLayout container = this.getBinding().fContainer;
        g_2.d(container, "binding.fContainer");
        int containerId = container.getId();
        Fragment fragment = transaction.d(InstructionsFragment.class, null);
        // A zero container ID would have no view to place the fragment into, so it is rejected
        // before the replace.
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        // Replaces the current screen. Adding it to the back stack lets back return to the
        // previous screen.
        transaction.h(containerId, fragment, null, 2);
        g_2.b(transaction, "replace(containerViewId, F::class.java, args, tag)");
        transaction.c(null);
        transaction.f();
    }

    @Override
    public void showInstall() {
        q fragmentManager = this.n();
        d.m.b.a_2 transaction = new d.m.b.a_2(fragmentManager);
        transaction.r = true;
        FrameLayout container = this.getBinding().fContainer;
        g_2.d(container, "binding.fContainer");
        int containerId = container.getId();
        Fragment fragment = transaction.d(InstallFragment.class, null);
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        transaction.h(containerId, fragment, null, 2);
        g_2.b(transaction, "replace(containerViewId, F::class.java, args, tag)");
        transaction.c(null);
        transaction.f();
    }

    @Override
    public void onBackPressed() {
        // The lookup is by the "main" tag given in onCreate. When that fragment is not found, back
        // pressing falls through to the default handling.
        if (this.n().H("main") != null) {
            Fragment mainFragment = this.n().H("main");
            g_2.c(mainFragment);
            g_2.d(mainFragment, "supportFragmentManager.f\u2026   \"main\"\n            )!!");
            n host = mainFragment.t_2;
            boolean isVisible = false;
            // Counts as visible only when the fragment is attached, added, not hidden, and its
            // view is attached to a window with visibility 0 (VISIBLE).
            if (host != null && mainFragment.j && !mainFragment.z) {
                View view = mainFragment.F;
                if (view != null && view.getWindowToken() != null && mainFragment.F.getVisibility() == 0) {
                    isVisible = true;
                }
            }
            // Leave the app when back is pressed on the visible main screen
            if (isVisible) {
                this.finish();
                return;
            }
        }

        e.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.b.c.a_2 actionBar = this.t();
        if (actionBar != null) {
            t appActionBar = (t) actionBar;
            if (!appActionBar.q) {
                appActionBar.q = true;
                appActionBar.g(false);
            }
        }

        q fragmentManager = this.n();
        d.m.b.a_2 transaction = new d.m.b.a_2(fragmentManager);
        transaction.r = true;
        FrameLayout container = this.getBinding().fContainer;
        g_2.d(container, "binding.fContainer");
        // Tagged "main" so that onBackPressed can find it.
        transaction.h(container.getId(), transaction.d(MainFragment.class, null), "main", 1);
        g_2.b(transaction, "add(containerViewId, F::class.java, args, tag)");
        // The first screen is also put on the back stack, so back from it goes through
        // onBackPressed's own check.
        transaction.c(null);
        transaction.f();
    }

    public final ActivityMainBinding getBinding() {
        return (ActivityMainBinding) this.binding$delegate.getValue();
    }

    public MainActivity() {
        // The binding is inflated lazily on first use, and that first use also sets the content
        // view.
        this.binding$delegate = f.a.a_2.e(new BindingInitializer());
    }

    private final class BindingInitializer extends g.k.c.h_2 implements g.k.b.a_2<ActivityMainBinding> {
        @Override
        public ActivityMainBinding invoke() {
            View view = MainActivity.this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
            FragmentContainerView container = (FragmentContainerView) view.findViewById(R.id.f_container);
            // The container is required, so a layout without it fails with the resource name in
            // the message.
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
