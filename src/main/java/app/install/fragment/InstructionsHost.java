package app.install.fragment;

/**
 * The activity that can show the instructions screen.
 */
public interface InstructionsHost {
    /**
     * MainFragment's button casts its activity to this type, so the activity must implement it.
     */
    void showInstructions();
}
