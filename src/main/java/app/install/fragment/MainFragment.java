package app.install.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pocket.edition.app3.R;

/**
 * The first screen: the app name and one button that opens the instructions.
 * Layout: fragment_main.xml
 */
public final class MainFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast runs on each click, not when the view is made, so a wrong activity fails only
        // then.
        view.findViewById(R.id.button).setOnClickListener(v -> ((InstructionsHost) requireActivity()).showInstructions());
    }
}
