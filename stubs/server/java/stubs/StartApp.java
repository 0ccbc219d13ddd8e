/*
 * The start command (see README): starts the stand-in servers, launches the app's launcher
 * activity from its manifest under Robolectric, lets it run in real time (start.seconds, 12 by
 * default) with AndroidHost doing the device's part, then prints the texts the screen shows, page
 * by page of its pager. Run it with: mvn -q -Pstart test
 */
package stubs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        AndroidHost host = new AndroidHost();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        host.run(Long.getLong("start.seconds", 12) * 1000);

        StringBuilder screen = new StringBuilder("\n===== " + launcher.getSimpleName() + " =====\n");
        View root = activity.getWindow().getDecorView();
        ViewPager pager = findPager(root);
        appendTexts(root, pager, screen);
        if (pager != null) {
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                host.run(300);
                screen.append("----- page ").append(i + 1).append(" of ").append(pager.getAdapter().getCount()).append(" -----\n");
                appendTexts(pager.getChildAt(currentChild(pager)), null, screen);
            }
        }
        System.out.println(screen);
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    /**
     * The pager's child that is laid out at its current scroll position.
     */
    private static int currentChild(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Texts of the shown views in drawing order, leaving out the view skip.
     */
    private static void appendTexts(View view, View skip, StringBuilder out) {
        if (view == null || view == skip || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.append(((TextView) view).getText().toString().trim().replace("\n", " / ")).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendTexts(((ViewGroup) view).getChildAt(i), skip, out);
            }
        }
    }
}
