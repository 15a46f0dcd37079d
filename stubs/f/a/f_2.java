// Stand-in for the rating-dialog library, which is not served here: only the members that the app calls.
package f.a;

/**
 * The prompt's shared state and its colour helper.
 */
public final class f_2 {
    /** Whether a star has been picked in the prompt that is open. */
    public static boolean b;
    /** How many stars were picked. */
    static int stars;

    private f_2() {
    }

    /** The colour "#RRGGBB" made lighter (percent > 0) or darker (percent < 0). */
    public static String a(String colour, int percent) {
        int rgb = Integer.parseInt(colour.substring(1), 16);
        return String.format("#%02X%02X%02X", shade(rgb >> 16, percent), shade(rgb >> 8, percent), shade(rgb, percent));
    }

    private static int shade(int channel, int percent) {
        return Math.max(0, Math.min(255, (channel & 0xff) * (100 + percent) / 100));
    }

    /** Receives the number of stars when OK is pressed. */
    public interface a_2 {
        void a(int stars);
    }
}
