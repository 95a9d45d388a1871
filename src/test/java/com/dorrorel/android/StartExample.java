/*
 * Runs the app from StartActivity the way its host does and records every screen it reaches.
 * launch builds StartActivity, creates InteractionService when one was started, and then lets
 * follow build each activity the app queued. After each build, settle pumps the main looper and
 * engine events, and show prints the visible texts and writes a PNG numbered by shot. start walks
 * through one quick-start session and then launches again on the same Application after destroying
 * the service.
 */
package com.dorrorel.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.GlobalData;

import engine.stub.Events;
import engine.stub.World;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as its host does, on the stand-ins. It builds StartActivity, creates the
 * service it starts, follows the screens it opens, and prints each screen (title and visible texts)
 * with a PNG of it in target/screens. Run alone: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    /**
     * Pre-incremented before each PNG, so files are numbered from 1 in the order shown, for
     * example "1-…png" and then "2-…png".
     */
    int shot;

    @Test
    public void start() throws Exception {
        // Clears World's shared state so the run starts without earlier accounts or sessions.
        World.reset();
        GlobalData app = (GlobalData) RuntimeEnvironment.getApplication();
        Activity screen = launch(app);
        ((EditText) screen.findViewById(R.id.EditTextNumber)).setText("+8613800138000");
        // The settle lets the quick-start registration and login finish before follow builds the
        // screens they opened.
        screen.findViewById(R.id.ButtonStart).performClick();
        settle();
        follow(app, screen);
        // A second start, as after the process restarts: the saved account logs in by itself.
        // The old process's sticky broadcasts go with it (Robolectric would hand them to onCreate).
        service.destroy();
        AppTestBase.clearStickies();
        // Calling onCreate again on the same Application and then launching repeats the start as
        // after a restart, and launch gets a new service controller.
        app.onCreate();
        launch(app);
    }

    ServiceController<InteractionService> service;

    Activity launch(GlobalData app) {
        // StartActivity itself is never passed to show; only the activities it starts are followed
        // and shown.
        Robolectric.buildActivity(StartActivity.class).setup();
        // getNextStartedService takes that intent off the queue, and the service is created only
        // when StartActivity really started one.
        if (shadowOf(app).getNextStartedService() != null)
            service = Robolectric.buildService(InteractionService.class).create();
        settle();
        return follow(app, null);
    }

    /** Builds each activity the app started, as the host would; returns the last one. */
    Activity follow(GlobalData app, Activity last) {
        Intent next;
        // Drains the queue. An activity built here may start others, and the next pass of the loop
        // picks those up. When nothing was started, the argument comes back unchanged, which may
        // be null.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            try {
                Class<?> type = Class.forName(next.getComponent().getClassName());
                // TabActivity hosts go through AppTestBase.buildTabs, and any other activity is
                // built and set up with its intent.
                last = android.app.TabActivity.class.isAssignableFrom(type)
                        ? AppTestBase.buildTabs(type.asSubclass(android.app.TabActivity.class), next)
                        : Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                // An unknown class name ends the run with an unchecked exception.
                throw new IllegalStateException(e);
            }
            settle();
            show(last);
            if (last instanceof android.app.TabActivity)
                showTabs((android.app.TabActivity) last);
        }
        return last;
    }

    /** Robolectric's TabHost keeps the tabs as specs: print their labels, then build the open tab. */
    void showTabs(android.app.TabActivity host) {
        StringBuilder labels = new StringBuilder("   tabs:");
        // The list is a private field of the shadow TabHost, read through reflection.
        java.util.List<android.widget.TabHost.TabSpec> specs =
                ReflectionHelpers.getField(shadowOf(host.getTabHost()), "tabSpecs");
        for (android.widget.TabHost.TabSpec spec : specs)
            labels.append(" ").append(spec.getTag()).append("=").append(label(shadowOf(spec).getIndicatorAsView()));
        System.out.println(labels);
        Intent tab = shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        // Only the current tab's content is built and shown. Its parent is set to the host so that
        // getParent in it returns the TabActivity.
        Activity content = Robolectric.buildActivity(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), tab.getComponent().getClassName())
                        .asSubclass(Activity.class), tab).setup().get();
        shadowOf(content).setParent(host);
        settle();
        show(content);
    }

    /**
     * Depth-first, this gives the text of the first TextView with non-empty text, or "" when there
     * is none. For example, a group of an ImageView and a TextView "Chats" gives "Chats".
     */
    static String label(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (label(((ViewGroup) view).getChildAt(i)).length() > 0)
                return label(((ViewGroup) view).getChildAt(i));
        return "";
    }

    void settle() {
        try {
            // Each of the 20 rounds runs main-looper work, waits on Events.awaitIdle, then runs
            // what engine threads posted meanwhile. The 50 ms sleep makes every call take at least
            // one second.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Events.awaitIdle(3000);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    Activity show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle() + "\n" + texts);
        // A decor view not yet laid out has width 0, so it gets a fixed 480x800 layout, because a
        // bitmap of zero width cannot be created.
        if (root.getWidth() == 0)
            root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir,
                ++shot + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return activity;
    }

    void collect(View view, StringBuilder texts) {
        // A hidden view is skipped with its whole subtree.
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text is replaced by the hint in parentheses, so an empty field with hint
            // "Number" prints "(Number)". An empty field with no hint prints nothing.
            CharSequence shown = text.getText().length() > 0 || text.getHint() == null
                    ? text.getText() : "(" + text.getHint() + ")";
            if (shown.length() > 0)
                texts.append("  [").append(view.getClass().getSimpleName()).append("] ")
                        .append(shown).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
