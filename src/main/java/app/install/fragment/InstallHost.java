package app.install.fragment;

/**
 * The activity that can show the install screen.
 */
public interface InstallHost {
    /**
     * InstructionsDoneListener casts the fragment's activity to this type, so the activity must
     * implement it.
     */
    void showInstall();
}
