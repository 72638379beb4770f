// The device's part for the launcher, on Robolectric: the activity stack (starts, results, finish,
// back), the app's process, the main looper and the clock, the screen as a person sees it, taps
// and keys, the network, a USB printer, and Firebase's delivery of messages. Nothing of the app's
// own logic.
package es.sw.cartadigitalandroid.launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import es.sw.cartadigitalandroid.fcmmessaging.notificationsReception.FcmListenerService;
import stubs.printer.PrinterStandIn;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Keeps a list of Shown entries in the order of the task's back stack and drives each one through
 * its Robolectric ActivityController. After each action, settle moves the main looper on until no
 * starts or finishes are pending, no background thread is running and no task is due soon. screen
 * reports only what has appeared since its last call, using counters of toasts, notifications,
 * ticket bytes and server requests it has already shown.
 */
public class Device {

    /**
     * One step of looper time and, in settle and the Firebase wait, one step of real sleep as
     * well, so the device clock keeps pace with threads that run in real time.
     */
    private static final long STEP_MS = 50;
    /**
     * Wall-clock cap on one settle: an app that never goes quiet, such as one with a repeating
     * timer or a thread that stays busy, still returns after 20 seconds.
     */
    private static final long SETTLE_LIMIT_MS = 20000;
    /** Delayed work due this soon belongs to the step in progress (a print, a closing screen). */
    private static final long PENDING_MS = 3500;

    /**
     * One entry of the back stack. stopped records whether the controller has reached onStop, so
     * close knows whether pause and stop are still owed, and finish knows whether a restart must
     * come before resume.
     */
    private static class Shown {
        ActivityController<? extends Activity> controller;
        Activity activity;
        /**
         * -1 for plain starts; finish hands a result to the activity below only when this is 0 or
         * more, as startActivityForResult does.
         */
        int requestCode;
        boolean stopped;
    }

    /**
     * launch calls onCreate again on this same Application object; it is never replaced.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every idleFor on this shadow moves SystemClock, so timers and delayed posts fall due as this
     * looper advances.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final StubServer server;
    private final PrinterStandIn printer;
    private final List<Shown> stack = new ArrayList<Shown>();
    /**
     * Decor views of every activity this class has started, so windows can tell an activity's own
     * root apart from dialog and popup roots in WindowManagerGlobal. Entries are never removed.
     */
    private final Set<View> activityWindows = new HashSet<View>();
    /**
     * Created on the first push or token and cleared by launch, so each new process gets a new
     * service.
     */
    private FcmListenerService fcm;
    /**
     * These counters hold how much of each output screen has already reported; each call reports
     * only what lies beyond them and then moves them up.
     */
    private int toastsSeen;
    private int notificationsSeen;
    private int printedSeen;
    private int usbPrintedSeen;
    private int requestsSeen;

    public Device(StubServer server, PrinterStandIn printer) {
        this.server = server;
        this.printer = printer;
    }

    // ---|| Activities ||---------------------------------------

    /**
     * The app's process starts anew, as after it was closed and its icon tapped: every screen
     * closes, the Application is created again (in-memory state gone; database, preferences and
     * files kept), then the activity of the manifest's MAIN/LAUNCHER intent opens.
     */
    public void launch() {
        // The old screens are paused, stopped and destroyed before onCreate runs again.
        closeAll();
        fcm = null;
        app.onCreate();
        // Has no component, so start resolves it through the PackageManager; -1 means no result is
        // expected back.
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        // Carries out at once any starts or finishes that the first screen requests.
        settle();
    }

    /** As am start: the class by its full, relative (.view.X) or simple name; typed extras. */
    public void start(String name, String[] extras) throws PackageManager.NameNotFoundException {
        // A leading dot joins the package name, so ".view.X" becomes the package name followed by
        // ".view.X".
        String className = name.startsWith(".") ? app.getPackageName() + name : name;
        // Scans the declared activities for the full name or for a suffix after a dot, so "X" or
        // "view.X" finds "pkg.view.X". If several match, the last one wins. If none match, the
        // name stays as given and start reports that there is no such activity.
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(className) || info.name.endsWith("." + name)) {
                className = info.name;
            }
        }
        Intent intent = new Intent().setClassName(app, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (String extra : extras) {
            // Each extra is "key=value". The split limit of 2 keeps any later '=' inside the
            // value, and an extra with no '=' gets an empty string.
            String[] keyValue = extra.split("=", 2);
            String value = keyValue.length > 1 ? keyValue[1] : "";
            // An optional minus and one to nine digits always fit an int, so "42" becomes int 42
            // while a ten-digit "0123456789" stays a String. Only "true" and "false" exactly
            // become booleans.
            if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(keyValue[0], Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(keyValue[0], Boolean.parseBoolean(value));
            } else {
                intent.putExtra(keyValue[0], value);
            }
        }
        start(intent, -1);
    }

    /** The resumed activity, or null once the app is closed. */
    public Activity current() {
        return stack.isEmpty() ? null : top().activity;
    }

    private Shown top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * Resolves the intent, applies CLEAR_TOP, then pushes a new entry. Failures are printed and
     * change nothing.
     */
    private void start(Intent intent, int requestCode) {
        // An implicit intent is resolved through the PackageManager. When no activity matches, it
        // is printed and the stack is left as it was.
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("  (no activity handles " + intent + ")");
                return;
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("  (no activity " + intent.getComponent().getClassName() + ")");
            return;
        }
        // With CLEAR_TOP, the stack is searched from the top for an instance of the same class,
        // and everything above that instance is closed, top first.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity.getClass() != type) {
                    continue;
                }
                while (stack.size() > i + 1) {
                    close(stack.remove(stack.size() - 1));
                }
                Shown found = top();
                // With SINGLE_TOP as well, the found instance is kept. It is restarted if it was
                // stopped, then gets onNewIntent and resume, and no new activity is created.
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    if (found.stopped) {
                        found.controller.restart();
                        found.stopped = false;
                    }
                    found.controller.newIntent(intent);
                    found.controller.resume();
                    return;
                }
                // Without SINGLE_TOP, the old instance is closed as well, and a new instance is
                // created below. break ends the search at the first instance found.
                close(stack.remove(i));
                break;
            }
        }
        // The previous top is paused before the new activity is created and stopped only after the
        // new one's setup, in the platform's order: onPause, the new activity's create, start and
        // resume, then onStop.
        Shown previous = top();
        if (previous != null) {
            previous.controller.pause();
        }
        Shown shown = new Shown();
        shown.controller = Robolectric.buildActivity(type, intent);
        shown.activity = shown.controller.get();
        shown.requestCode = requestCode;
        // Pushed before setup, so top() already returns it while its lifecycle runs, and pump
        // reads requests from its shadow.
        stack.add(shown);
        shown.controller.setup();
        // Remembered so that windows never lists this root as a dialog.
        activityWindows.add(shown.activity.getWindow().getDecorView());
        if (previous != null) {
            previous.controller.stop();
            previous.stopped = true;
        }
    }

    /** Takes down an activity that finished, handing its result to the one below. */
    private void finish(Shown shown) {
        // wasTop decides the lifecycle steps. An activity below the top was already paused and
        // stopped when something was started over it, so it only needs destroy.
        int index = stack.indexOf(shown);
        boolean wasTop = index == stack.size() - 1;
        stack.remove(index);
        Shown below = index > 0 ? stack.get(index - 1) : null;
        if (wasTop) {
            shown.controller.pause();
        }
        if (below != null) {
            // The one below is restarted only when the top itself is leaving and the one below had
            // been stopped.
            if (wasTop && below.stopped) {
                below.controller.restart();
                below.stopped = false;
            }
            // The result set with setResult goes to onActivityResult before the one below resumes,
            // matching the platform's order. A requestCode of -1 sends none.
            if (shown.requestCode >= 0) {
                ShadowActivity result = shadowOf(shown.activity);
                shadowOf(below.activity).callOnActivityResult(shown.requestCode,
                        result.getResultCode(), result.getResultIntent());
            }
            if (wasTop) {
                below.controller.resume();
            }
        }
        // The leaving activity stops and is destroyed only after the one below has resumed.
        if (wasTop) {
            shown.controller.stop();
        }
        shown.controller.destroy();
    }

    /** Closes every screen, top first, as the system does when the app's task is removed. */
    public void closeAll() {
        while (!stack.isEmpty()) {
            close(stack.remove(stack.size() - 1));
        }
    }

    private void close(Shown shown) {
        // An entry already stopped only needs destroy; any other entry is paused and stopped
        // first.
        if (!shown.stopped) {
            shown.controller.pause().stop();
        }
        shown.controller.destroy();
    }

    /** Carries out the starts and finishes that the app asked for; true if there were any. */
    private boolean pump() {
        // Repeats until a pass finds neither a start nor a finish, because one change can bring
        // another: a new activity may start a further one in onCreate, or a finish may uncover an
        // activity with its own requests.
        boolean changed = false;
        while (!stack.isEmpty()) {
            ShadowActivity shadow = shadowOf(top().activity);
            // Only the top activity's shadow is read. Plain startActivity also arrives here,
            // because Activity routes it through startActivityForResult with -1.
            List<ShadowActivity.IntentForResult> started = new ArrayList<ShadowActivity.IntentForResult>();
            // Each popped request is put at the front of the list, so the loop below starts them
            // in the reverse of the order they were popped.
            for (ShadowActivity.IntentForResult next; (next = shadow.getNextStartedActivityForResult()) != null; ) {
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult next : started) {
                start(next.intent, next.requestCode);
            }
            Shown finishing = null;
            // Only the topmost finishing activity is taken in each pass; the next pass catches any
            // other.
            for (int i = stack.size() - 1; i >= 0 && finishing == null; i--) {
                if (stack.get(i).activity.isFinishing()) {
                    finishing = stack.get(i);
                }
            }
            if (finishing != null) {
                finish(finishing);
            }
            if (started.isEmpty() && finishing == null) {
                break;
            }
            changed = true;
        }
        return changed;
    }

    // ---|| Time ||---------------------------------------------

    /** Runs the main looper, with the clock following real time, until the app is quiet. */
    public void settle() {
        long limit = System.currentTimeMillis() + SETTLE_LIMIT_MS;
        // Ends after six quiet steps in a row, which is 300 ms of device time plus 300 ms of real
        // sleep, or when the wall-clock limit is reached.
        for (int quiet = 0; quiet < 6 && System.currentTimeMillis() < limit; ) {
            looper.idleFor(STEP_MS, TimeUnit.MILLISECONDS);
            // The non-short-circuit | makes pump and turnPages run on every step, even when an
            // earlier check has already found work.
            boolean busy = pump() | backgroundBusy() | turnPages();
            long next = looper.getNextScheduledTaskTime().toMillis();
            // A next time of 0 is taken to mean nothing is scheduled. Example: with uptime at
            // 10000 and a task due at 12500, 12500 <= 13500, so the step counts as busy and idling
            // goes on to reach it. A task due at 15000 lets settle end and is left for
            // waitSeconds.
            busy |= next != 0 && next <= SystemClock.uptimeMillis() + PENDING_MS;
            quiet = busy ? 0 : quiet + 1;
            // The real sleep gives background threads time to run between steps.
            sleep(STEP_MS);
        }
    }

    /**
     * Draws the screen while a pager stands between two pages, as the display would: the turn that
     * the app starts ends only in drawing.
     */
    private boolean turnPages() {
        View root = stack.isEmpty() ? null : top().activity.getWindow().getDecorView();
        // A width of 0 means the window is not laid out yet, so there is nothing to draw.
        if (root == null || root.getWidth() == 0 || !pagerTurning(root)) {
            return false;
        }
        // Drawing into a throwaway bitmap runs the pager's computeScroll, which moves its scroller
        // on by one frame.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static boolean pagerTurning(View view) {
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // A pager is at rest when scrollX equals the current item times width plus margin.
            // Example: item 2, width 480 and margin 0 rest at 960, and any other scrollX means a
            // turn is still running.
            return pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pagerTurning(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Moves the device's clock on, a second at a time, so that timers fire. */
    public void waitSeconds(double seconds) {
        // Example: 2.5 seconds becomes 2500 ms, idled as 1000, 1000 and 500. Zero or negative
        // seconds do nothing. After each piece, pump carries out what timers asked for, and a busy
        // background thread brings a full settle.
        for (long left = Math.round(seconds * 1000); left > 0; left -= 1000) {
            looper.idleFor(Math.min(left, 1000), TimeUnit.MILLISECONDS);
            pump();
            if (backgroundBusy()) {
                settle();
            }
        }
    }

    /** Background work of the app: AsyncTasks, OkHttp calls, Glide loads, Firebase handling. */
    private static boolean backgroundBusy() {
        // Matches on the thread's name prefix and state only. A pool thread that is parked,
        // WAITING or TIMED_WAITING, counts as idle, so idle pools do not hold settle open.
        // onFirebaseThread names its thread to match the Firebase prefix.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            Thread.State state = thread.getState();
            if ((name.startsWith("AsyncTask") || name.startsWith("OkHttp") || name.startsWith("fifo-pool")
                    || name.startsWith("Firebase")) && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is set again and the sleep ends early.
            Thread.currentThread().interrupt();
        }
    }

    // ---|| The screen ||---------------------------------------

    /** The current activity's window and, above it, its dialogs and popups that are showing. */
    private List<View> windows() {
        // Index 0 is always the top activity's own window; dialogs and popups follow in
        // WindowManagerGlobal's order, and topWindow relies on that.
        List<View> windows = new ArrayList<View>();
        if (stack.isEmpty()) {
            return windows;
        }
        Activity activity = top().activity;
        windows.add(activity.getWindow().getDecorView());
        // WindowManagerGlobal's private list of root views, read by reflection. It is copied
        // before looping so that changes made during the loop do not disturb it.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : new ArrayList<View>(roots)) {
            if (!activityWindows.contains(root) && root.getVisibility() == View.VISIBLE
                    && root.isAttachedToWindow() && owner(root.getContext()) == activity) {
                windows.add(root);
            }
        }
        return windows;
    }

    private static Activity owner(Context context) {
        // Unwraps wrappers such as a dialog's themed context until it reaches an Activity; returns
        // null if there is none.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** What receives input: the topmost window that takes it (an error bubble or a toast does not). */
    private View topWindow() {
        List<View> windows = windows();
        // Stops above index 0, so the activity's window is the fallback and is never tested.
        // Windows flagged FLAG_NOT_FOCUSABLE are passed over; null comes back only when no
        // activity is shown.
        for (int i = windows.size() - 1; i > 0; i--) {
            if ((((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).flags
                    & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return windows.get(i);
            }
        }
        return windows.isEmpty() ? null : windows.get(0);
    }

    /** The views of a window that a person sees, in order: shown, and not off to one side. */
    private static List<View> visible(View root) {
        List<View> views = new ArrayList<View>();
        int[] at = new int[2];
        root.getLocationInWindow(at);
        // A root that is not laid out gets an unbounded right edge, so nothing under it is
        // clipped.
        addVisible(root, at[0], root.getWidth() > 0 ? at[0] + root.getWidth() : Integer.MAX_VALUE, views);
        return views;
    }

    /** Adds the view and its children that stand between left and right (window x): what a pager shows. */
    private static void addVisible(View view, int left, int right, List<View> views) {
        // An invisible or gone view drops its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getWidth() > 0) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (at[0] >= right || at[0] + view.getWidth() <= left) {
                return;
            }
            left = Math.max(left, at[0]);
            right = Math.min(right, at[0] + view.getWidth());
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addVisible(group.getChildAt(i), left, right, views);
            }
        }
    }

    private static String idName(View view) {
        int id = view.getId();
        // An id whose top byte is 0, such as one from View.generateViewId, has no resource entry.
        // It gives null, as does a failed lookup.
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What a text view shows, and after it the error that it has ("error: ..."). */
    private static String text(TextView view) {
        String shown = shownText(view);
        CharSequence error = view.getError();
        // Example: shown text "Name" with error "Required" gives "Name error: Required"; with no
        // shown text it gives "error: Required".
        return error == null ? shown : (shown == null ? "" : shown + " ") + "error: " + error;
    }

    private static String shownText(TextView view) {
        // Icon-font glyphs (private use characters) show as pictures, not text.
        String text = view.getText().toString().replaceAll("\\p{Co}", "").trim().replaceAll("\\s*\n\\s*", " / ");
        if ((view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0 && !text.isEmpty()) {
            text = "~" + text + "~";
        }
        if (view instanceof EditText) {
            CharSequence hint = view.getHint();
            // A text field is always reported, even when empty, as id=[text], or as id=[(hint)]
            // when empty with a hint. The id part reads "null" when the field has no id name.
            return idName(view) + "=[" + (text.isEmpty() && hint != null ? "(" + hint + ")" : text) + "]";
        }
        if (text.isEmpty()) {
            // Any other empty text view gives null, so screen leaves it out.
            return null;
        }
        if (view instanceof CompoundButton) {
            return (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + text;
        }
        return text;
    }

    private static int count(View list) {
        if (list instanceof AdapterView) {
            return ((AdapterView<?>) list).getCount();
        }
        // Anything that is not an AdapterView is cast as a RecyclerView. With no adapter, the
        // count is 0.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    void print() {
        System.out.print(screen());
    }

    /** What the screen shows: the resumed activity, its windows' texts, taps and lists; new toasts, notifications and tickets. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (stack.isEmpty()) {
            out.append("(no activity: the app is closed)").append("\n");
        } else {
            List<View> windows = windows();
            // The first window's lines begin with two spaces, and each other window's lines begin
            // with "dialog".
            out.append("[" + top().activity.getClass().getSimpleName() + "]").append("\n");
            for (int i = 0; i < windows.size(); i++) {
                List<String> texts = new ArrayList<String>();
                List<String> taps = new ArrayList<String>();
                List<String> lists = new ArrayList<String>();
                List<String> repeats = new ArrayList<String>();
                List<String> pages = new ArrayList<String>();
                for (View view : visible(windows.get(i))) {
                    String id = idName(view);
                    String text = view instanceof TextView ? text((TextView) view) : null;
                    if (text != null) {
                        texts.add(text);
                    }
                    // Only views that have an id name and are clickable and enabled are listed as
                    // taps. A repeated id is numbered in the order seen, so three rows give "row
                    // row#2 row#3", the same form that find accepts.
                    if (id != null && view.isClickable() && view.isEnabled()) {
                        int repeat = Collections.frequency(repeats, id);
                        repeats.add(id);
                        taps.add(repeat == 0 ? id : id + "#" + (repeat + 1));
                    }
                    if (view instanceof AdapterView || view instanceof RecyclerView) {
                        lists.add((id != null ? id : "list") + "[" + count(view) + "]");
                    }
                    String page = view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl() : null;
                    if (page != null) {
                        pages.add(page);
                    }
                }
                String prefix = i == 0 ? "  " : "  dialog ";
                out.append(prefix + "texts: " + String.join(" | ", texts)).append("\n");
                out.append(prefix + "tap: " + String.join(" ", taps)).append("\n");
                if (!lists.isEmpty()) {
                    out.append(prefix + "lists: " + String.join(" ", lists)).append("\n");
                }
                if (!pages.isEmpty()) {
                    out.append(prefix + "web: " + String.join(" ", pages)).append("\n");
                }
            }
        }
        // Only the text of the latest toast is shown, even if several appeared since the last
        // call.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("  toast: " + ShadowToast.getTextOfLatestToast()).append("\n");
        }
        List<Notification> notifications = shadowOf((NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Each new notification is shown by index, with its title and text.
        for (; notificationsSeen < notifications.size(); notificationsSeen++) {
            Notification notification = notifications.get(notificationsSeen);
            out.append("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " - " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)).append("\n");
        }
        byte[] ticket = printer.getReceived();
        printedSeen = printTicket(out, "printer", ticket, printedSeen, PrinterStandIn.TICKET_CHARSET);
        // The buffer is copied to an array while its own lock is held.
        synchronized (UsbPrinterShadow.printed) {
            ticket = UsbPrinterShadow.printed.toByteArray();
        }
        usbPrintedSeen = printTicket(out, "usb printer", ticket, usbPrintedSeen, "UTF-8");
        List<String> requests = server.getRequests();
        for (; requestsSeen < requests.size(); requestsSeen++) {
            out.append("  server: " + requests.get(requestsSeen)).append("\n");
        }
        return out.toString();
    }

    /**
     * Decodes only the bytes past seen and returns the new total, which the caller stores as seen.
     * Example: 120 seen and 200 now decodes 80 bytes. Control characters other than newline and
     * trailing whitespace are removed. An unknown charset name becomes an IllegalStateException.
     */
    private static int printTicket(StringBuilder out, String name, byte[] bytes, int seen, String charset) {
        if (bytes.length > seen) {
            try {
                String text = new String(bytes, seen, bytes.length - seen, charset);
                out.append("  " + name + ":\n" + text.replaceAll("[\\p{Cntrl}&&[^\n]]", "").replaceAll("\\s+$", "")).append("\n");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return bytes.length;
    }

    // ---|| Input ||--------------------------------------------

    /** The visible view of the top window with that id name (name#n: the n-th), else that text. */
    private View find(String target) {
        View root = topWindow();
        if (root == null) {
            return null;
        }
        List<View> views = visible(root);
        String[] nameNumber = target.split("#", 2);
        // A suffix that is not a number leaves number at 1, but the id match still uses only the
        // part before '#'.
        int number = nameNumber.length > 1 && nameNumber[1].matches("\\d+") ? Integer.parseInt(nameNumber[1]) : 1;
        for (View view : views) {
            // The id match comes first, counting matches down: "row#2" skips the first row and
            // returns the second.
            if (nameNumber[0].equals(idName(view)) && --number == 0) {
                return view;
            }
        }
        // The text match comes next, first exact and then contained, both ignoring case, against
        // the whole target including any "#" part. The first view in visible order wins.
        for (boolean exact : new boolean[]{true, false}) {
            for (View view : views) {
                if (view instanceof TextView) {
                    String text = ((TextView) view).getText().toString().trim().toLowerCase();
                    String wanted = target.toLowerCase();
                    if (exact ? text.equals(wanted) : text.contains(wanted)) {
                        return view;
                    }
                }
            }
        }
        System.out.println("  (nothing shown as " + target + (root == windows().get(0) ? ")" : " on the dialog)"));
        return null;
    }

    /** A finger on the screen: the activity hears of the interaction, the view gets the click. */
    private void touch(View view) {
        // The activity hears of the interaction only for views in its own window, not in a dialog.
        if (view.getRootView() == top().activity.getWindow().getDecorView()) {
            top().activity.onUserInteraction();
        }
        // Walks up from the view. The first ancestor that is an item of a list, other than a
        // spinner, gets performItemClick at its position; otherwise the first clickable ancestor
        // gets the click. A spinner's children are not taken as items, so the spinner is treated
        // as clickable itself.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getParent() instanceof AdapterView && !(at.getParent() instanceof AbsSpinner)) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
            if (at.isClickable()) {
                // A clickable view that is disabled ends the walk, and the click does not pass to
                // its parents.
                if (at.isEnabled()) {
                    at.performClick();
                } else {
                    System.out.println("  (not enabled)");
                }
                return;
            }
        }
        System.out.println("  (not tappable)");
    }

    public void tap(String target) {
        View view = find(target);
        // When nothing is found, find has already printed that.
        if (view != null) {
            touch(view);
        }
    }

    public void type(String id, String text) {
        View view = find(id);
        if (view instanceof EditText) {
            // The touch comes first, so the activity and the field's click listeners hear of it
            // before focus is requested. setText replaces the whole content; it does not append.
            touch(view);
            view.requestFocus();
            // Keys typed into a field take away its error, as the keyboard's do.
            ((EditText) view).setError(null);
            ((EditText) view).setText(text);
        } else if (view != null) {
            System.out.println("  (" + id + " is not a text field)");
        }
    }

    public void pick(String target, String item) {
        View list = null;
        // "list" takes the first list, in visible order, of the top window.
        if (target.equals("list")) {
            View root = topWindow();
            for (View view : root == null ? Collections.<View>emptyList() : visible(root)) {
                if (list == null && (view instanceof AdapterView || view instanceof RecyclerView)) {
                    list = view;
                }
            }
        } else {
            list = find(target);
        }
        if (!(list instanceof AdapterView) && !(list instanceof RecyclerView)) {
            System.out.println("  (no list " + target + ")");
            return;
        }
        int index = -1;
        // An item made only of digits is an adapter position, so a row whose text is all digits
        // can only be picked by its position.
        if (item.matches("\\d+")) {
            index = Integer.parseInt(item);
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            // Builds every row with getView(i, null, ...), so rows off screen can match too:
            // either by a text view equal to the item, ignoring case, or by the item's string
            // form.
            for (int i = 0; i < adapterView.getCount() && index < 0; i++) {
                View row = adapterView.getAdapter().getView(i, null, adapterView);
                if (contains(row, item) || String.valueOf(adapterView.getItemAtPosition(i)).equalsIgnoreCase(item)) {
                    index = i;
                }
            }
        } else {
            RecyclerView recycler = (RecyclerView) list;
            // Only rows currently attached are searched, so a text item must be among the rows
            // laid out; the index comes from the row's adapter position.
            for (int i = 0; i < recycler.getChildCount() && index < 0; i++) {
                if (contains(recycler.getChildAt(i), item)) {
                    index = recycler.getChildAdapterPosition(recycler.getChildAt(i));
                }
            }
        }
        if (index < 0 || index >= count(list)) {
            System.out.println("  (no item " + item + " in " + target + ")");
            return;
        }
        if (list instanceof AbsSpinner) {
            touch(list);
            ((AbsSpinner) list).setSelection(index);
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            // A row on screen is a child counted from the first visible position: index 12 with
            // first visible 10 gives child 2. When it is not on screen, a detached row is built
            // for the click.
            View row = adapterView.getChildAt(index - adapterView.getFirstVisiblePosition());
            if (row == null) {
                row = adapterView.getAdapter().getView(index, null, adapterView);
            }
            adapterView.performItemClick(row, index, adapterView.getItemIdAtPosition(index));
        } else {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(index);
            // One step of idling lets the scroll lay out and bind the row before its holder is
            // looked up. If no holder is found, nothing is tapped and nothing is printed.
            looper.idleFor(STEP_MS, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(index);
            View row = holder == null ? null : holder.itemView;
            if (row != null && !row.isClickable()) {
                // When the row itself is not clickable, its first clickable view in visible order
                // gets the touch.
                for (View view : visible(row)) {
                    if (view.isClickable()) {
                        row = view;
                        break;
                    }
                }
            }
            if (row != null) {
                touch(row);
            }
        }
    }

    private static boolean contains(View row, String text) {
        for (View view : visible(row)) {
            // A match needs the whole trimmed text, ignoring case.
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }

    /** The back key, to the topmost window: a dialog or popup closes, else the activity hears it. */
    public void back() {
        // Both a down and an up event are sent; with no activity shown, nothing happens.
        View root = topWindow();
        if (root != null) {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    // ---|| Hardware and services ||----------------------------

    /** The device's connection on or off, as the app reads it from ConnectivityManager. */
    public void network(boolean on) {
        // On gives a connected Wi-Fi network; off sets the active network to null.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Plugs in a USB ticket printer (an id pair that printer/UsbConnection accepts); the person allows it. */
    public void usb() {
        // One bulk OUT endpoint and one bulk IN endpoint of 64-byte packets; the high bit of 0x81
        // marks the IN direction.
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface printerInterface = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printerInterface.setEndpoints(new Parcelable[]{out, in});
        UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0xC0, 50);
        configuration.setInterfaces(new Parcelable[]{printerInterface});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 7358, 3, 0, 0, 0, "Printer",
                "USB ticket printer", "1.0", new UsbConfiguration[]{configuration}, "0001",
                false, false, false, false, false).build(new IUsbSerialReader.Default());
        // The true argument gives the app permission for the device, so no permission prompt is
        // needed.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        System.out.println("  (USB printer attached: vendor 7358, product 3)");
    }

    public void push(String[] data) {
        // Each "key=value" becomes data; a pair with no '=' gets an empty value.
        final RemoteMessage.Builder message = new RemoteMessage.Builder(app.getPackageName() + "@fcm.googleapis.com");
        for (String pair : data) {
            String[] keyValue = pair.split("=", 2);
            message.addData(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        onFirebaseThread(new Runnable() {
            @Override
            public void run() {
                fcm.onMessageReceived(message.build());
            }
        });
    }

    public void token(final String token) {
        onFirebaseThread(new Runnable() {
            @Override
            public void run() {
                fcm.onNewToken(token);
            }
        });
    }

    /** Firebase hands messages to the service on a worker thread of its own. */
    private void onFirebaseThread(Runnable delivery) {
        // Created once after each launch and reused by every later push or token.
        if (fcm == null) {
            fcm = Robolectric.buildService(FcmListenerService.class).create().get();
        }
        // A one-element array lets the anonymous handler pass the error out; it is thrown again on
        // the caller's thread, so a failure in the service fails the step that sent the message.
        final Throwable[] crash = new Throwable[1];
        // The name starts with "Firebase", so backgroundBusy counts this thread as busy while it
        // runs.
        Thread thread = new Thread(delivery, "Firebase-Messaging-Intent-Handle");
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                crash[0] = e;
            }
        });
        thread.start();
        // The main looper keeps idling while delivery runs, so a delivery that waits on work
        // posted to the main thread can still finish.
        while (thread.isAlive()) {
            looper.idleFor(STEP_MS, TimeUnit.MILLISECONDS);
            sleep(STEP_MS);
        }
        if (crash[0] != null) {
            throw new RuntimeException(crash[0]);
        }
    }
}
