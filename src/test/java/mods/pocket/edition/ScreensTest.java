/*
 * Walks the screen flow in MainActivity, from main to instructions to install. It also checks the
 * instructions pager's pages, its blocking of touches and its next buttons, as well as back
 * navigation and recreation. shown lets pending fragment transactions run before it reads the
 * fragment in the container, so each check sees the latest screen. openInstructions starts a new
 * activity, checks the main screen with its action bar hidden, and presses that screen's button.
 */
package mods.pocket.edition;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.install.fragment.InstallFragment;
import app.install.fragment.InstructionItem;
import app.install.fragment.InstructionsFragment;
import app.install.fragment.MainFragment;

import com.pocket.edition.app3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public final Host host = new Host();

    private MainActivity main;

    private Fragment shown() {
        // A short idle runs queued fragment transactions; without it, the container may still hold
        // the previous fragment.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return main.getSupportFragmentManager().findFragmentById(R.id.f_container);
    }

    private InstructionsFragment openInstructions() {
        main = host.startMain();
        assertTrue(shown() instanceof MainFragment);
        assertFalse(main.getSupportActionBar().isShowing());
        // shown() is called again so the button is looked up on the current main fragment's view.
        shown().requireView().findViewById(R.id.button).performClick();
        return (InstructionsFragment) shown();
    }

    private static void pressNext(ViewPager pager) {
        pager.getChildAt(0).findViewById(R.id.button).performClick();
    }

    @Test
    public void mainLeadsThroughTheInstructionsToInstall() {
        InstructionsFragment instructions = openInstructions();
        ViewPager pager = instructions.getBinding().pager;
        // Starting at page 1 presses next count minus one times, moving from the first page to the
        // last before done is pressed.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pressNext(pager);
        }
        instructions.getBinding().button.performClick();
        assertTrue(shown() instanceof InstallFragment);
    }

    @Test
    public void pagesAreTheInstructionTextsThenTheImages() {
        InstructionsFragment instructions = openInstructions();
        String[] texts = main.getResources().getStringArray(R.array.instructions);
        // There is one page per instruction text plus two image pages, and the adapter reports the
        // same count.
        assertEquals(texts.length + 2, instructions.items.size());
        PagerAdapter adapter = instructions.getBinding().pager.getAdapter();
        assertEquals(instructions.items.size(), adapter.getCount());
        // A detached container is enough to build pages with instantiateItem outside the pager.
        FrameLayout container = new FrameLayout(main);
        for (int i = 0; i < texts.length; i++) {
            // Text pages come first, in the order of the instructions array, and show their text
            // in the view with id image.
            assertEquals(new InstructionItem.TextItem(texts[i]), instructions.items.get(i));
            View page = (View) adapter.instantiateItem(container, i);
            assertEquals(texts[i], ((TextView) page.findViewById(R.id.image)).getText().toString());
        }
        for (int i = texts.length; i < adapter.getCount(); i++) {
            InstructionItem.ImageItem item = (InstructionItem.ImageItem) instructions.items.get(i);
            View page = (View) adapter.instantiateItem(container, i);
            // Image pages use the item's drawable as their background, and only the last page
            // hides its next button.
            assertSame(item.image, page.findViewById(R.id.image).getBackground());
            int last = adapter.getCount() - 1;
            assertEquals(i == last ? View.INVISIBLE : View.VISIBLE, page.findViewById(R.id.button).getVisibility());
        }
    }

    @Test
    public void pagerIgnoresTouchesAndNextStopsOnTheLastPageShowingDone() {
        InstructionsFragment instructions = openInstructions();
        ViewPager pager = instructions.getBinding().pager;
        long now = SystemClock.uptimeMillis();
        // A swipe from x 300 to x 20 must leave the pager on page 0, since pages change only
        // through the buttons.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 200, 0));
        assertEquals(0, pager.getCurrentItem());

        int last = pager.getAdapter().getCount() - 1;
        // Pressing next last minus one times from page 0 reaches page last minus one, where the
        // done button is still invisible.
        for (int page = 1; page < last; page++) {
            pressNext(pager);
        }
        assertEquals(last - 1, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, instructions.getBinding().button.getVisibility());
        // Two more presses must stop at the last page rather than move past it, and reveal the
        // done button; with 5 pages, that page is 4.
        pressNext(pager);
        pressNext(pager);
        assertEquals(last, pager.getCurrentItem());
        assertEquals(View.VISIBLE, instructions.getBinding().button.getVisibility());
    }

    @Test
    public void backReturnsToTheScreenBeforeAndFinishesOnMain() {
        openInstructions();
        // Back returns from the instructions to the main screen, and a second back finishes the
        // activity.
        main.onBackPressed();
        assertTrue(shown() instanceof MainFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatingKeepsTheRestoredScreensAndBackStack() {
        openInstructions();
        // After recreation, the restored instructions fragment is shown with two back stack
        // entries, so back still returns to main.
        main = host.recreate(main);
        assertTrue(shown() instanceof InstructionsFragment);
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        assertTrue(shown() instanceof MainFragment);
    }
}
