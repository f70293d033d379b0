package com.example.zhang.zukelianmeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Activity.DetailsActivity;
import com.example.zhang.zukelianmeng.Activity.LoginActivity;
import com.example.zhang.zukelianmeng.Dialog.CurrencyDialog;
import com.lzy.okgo.OkGo;
import com.pingplusplus.android.Pingpp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the host's part for every job test. The backend replacement runs in this JVM and the
 * proxy settings point the app at it; each test starts from the backend's seeded state.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the backend's TLS in this JVM needs the JDK's own EC parameters
public abstract class AppTest {
    /**
     * JUnit makes a new instance for each test, so this buffer starts empty per test and smsCode
     * and assertNotInClear only see the current test's output.
     */
    private final ByteArrayOutputStream consoleCopy = new ByteArrayOutputStream();
    private PrintStream systemOut;

    /**
     * Runs once per test class, so all tests in a class share one backend; seeded() restores its
     * state before each test.
     */
    @BeforeClass
    public static void backend() {
        Backend.useAsProxy(Backend.start(0));
    }

    @Before
    public void seeded() throws Exception {
        // Resets the backend before every test so that no test's changes leak into the next one.
        Backend.reset();
        // Every test starts with the payment result set to "cancel"; a test that needs another
        // result sets it after this.
        Pingpp.testResult = "cancel";
    }

    /** Copies the console into a buffer too: the backend's SMS stand-in writes "[sms] <phone> <code>" there. */
    @Before
    public void recordConsole() {
        // Saved before replacing so restoreConsole can put the original stream back.
        systemOut = System.out;
        // Autoflush makes each println reach the buffer at once, so a code printed during a
        // request is readable right after settle().
        System.setOut(new PrintStream(new TeeStream(systemOut, consoleCopy), true));
    }

    @After
    public void restoreConsole() {
        // Without this, the next test's tee would wrap this one and keep writing into this test's
        // buffer too.
        System.setOut(systemOut);
    }

    /** What this test has written to the console so far. */
    public String consoleOutput() {
        return consoleCopy.toString();
    }

    /** The last code that the backend's SMS stand-in sent to the phone. */
    public String smsCode(String phone) {
        Matcher m = Pattern.compile("\\[sms] " + phone + " (\\d+)").matcher(consoleOutput());
        String code = null;
        while (m.find()) code = m.group(1);
        assertNotNull("no SMS to " + phone, code);
        return code;
    }

    /** Fails if one of the actions reached the backend as plain http: its log gives those with their host. */
    public void assertNotInClear(String... actions) {
        for (String a : actions) {
            assertFalse(a + " sent in clear", Pattern.compile("\\[backend] POST http://\\S*&a=" + a + "\\b").matcher(consoleOutput()).find());
        }
    }

    /** Runs the steps while each plain http request gets an empty 200 answer, as from a script that failed. */
    public static void withEmptyAnswers(Runnable steps) throws IOException {
        // Port 0 lets the OS pick a free port; the server listens on loopback only.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", x -> {
            // A length of -1 means no response body, so the app gets a 200 with nothing in it.
            x.sendResponseHeaders(200, -1);
            x.close();
        });
        empty.start();
        // Only http.proxyPort is swapped; https.proxyPort stays untouched.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(empty.getAddress().getPort()));
        try {
            steps.run();
        } finally {
            // Restored in finally, so a failing step does not leave later tests pointed at the
            // empty server.
            System.setProperty("http.proxyPort", port);
            empty.stop(0);
        }
    }

    /** Runs the main looper until every request's reply has been handed to the app. */
    public static void settle() {
        // Caps the wait at 15 s. Past that it returns without failing, and the caller's assertions
        // report what is missing.
        long end = System.currentTimeMillis() + 15000;
        do {
            // Idles before checking, so a reply callback that starts a new request raises the
            // count before it is read.
            shadowOf(getMainLooper()).idle();
            if (OkGo.IN_FLIGHT.get() == 0) break;
            try {
                // Gives the network threads time to deliver replies onto the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked because settle() declares no checked exceptions.
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        // Runs whatever the last delivered reply posted to the main thread.
        shadowOf(getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity as the system would, then waits for its replies. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Follows the activity's last startActivity, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the next started intent off the queue, so a second call sees the one
        // after.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Null means nothing was started; either case fails with what was started instead.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return launch(type, intent);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen, as a user would. */
    public static void login(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.Edit_phone_login, phone);
        type(login, R.id.Edit_password_login, password);
        click(login, R.id.Iv_def_login);
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone subtree adds nothing, even if its children are visible.
        if (view.getVisibility() != View.VISIBLE) return out;
        // EditText and Button are TextViews, so their texts are collected too. Blank texts are
        // trimmed and skipped.
        if (view instanceof TextView) {
            String s = ((TextView) view).getText().toString().trim();
            if (!s.isEmpty()) out.add(s);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }

    /** Measures and lays the view out on 1080×4000 px: tall enough for every row of the tests' lists. */
    public static void layout(View view) {
        // Both dimensions are EXACTLY. A RecyclerView binds only the rows that fit, so the 4000 px
        // height decides which positions get a holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The row at the position, once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        // A position that did not fit in the layout has no holder here, and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at the position, as a user would. */
    public static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        settle();
    }

    /** The latest dialog, which must be of the type and showing. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A null latest dialog fails the assertion instead of throwing, because isInstance(null)
        // is false.
        assertTrue("showing " + type.getSimpleName(), type.isInstance(d) && d.isShowing());
        return type.cast(d);
    }

    /** Confirms the CurrencyDialog that asks the question. */
    public static void confirm(String question) {
        CurrencyDialog d = dialog(CurrencyDialog.class);
        // The question must match exactly, so a dialog asking something else is never confirmed.
        assertEquals(question, ((TextView) d.findViewById(R.id.Tv_currencyDialog)).getText().toString());
        d.findViewById(R.id.Btn_determine_currencyDialog).performClick();
        settle();
    }

    /** The fragment that shows (HomeActivity, MyHouseActivity); the others stay added but hidden. */
    public static Fragment shown(FragmentActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                // More than one unhidden fragment fails here. If none shows, this returns null.
                assertEquals("one fragment shows", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    /** The details screen of the listing. */
    public static DetailsActivity details(String id) {
        return launch(DetailsActivity.class, new Intent().putExtra("id", id));
    }

    /** The facilities that the details screen shows as present; the others are struck through. */
    public static List<String> presentFacilities(DetailsActivity details) {
        RecyclerView parts = details.findViewById(R.id.Rv_parts_details);
        layout(parts);
        List<String> present = new ArrayList<>();
        for (int i = 0; i < parts.getAdapter().getItemCount(); i++) {
            TextView name = parts.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.Tv_item_parts_detalis);
            // Only the strike-through flag decides; other paint flags are ignored.
            if ((name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == 0) present.add(name.getText().toString());
        }
        return present;
    }

    /** The picture that Picasso put into the view, once its batch has been handed over. */
    public static Bitmap picture(ImageView view) {
        long end = System.currentTimeMillis() + 10000;
        // Waits until Picasso's drawable replaces any placeholder, for at most 10 s. After that
        // the cast below decides.
        while ((view.getDrawable() == null || !view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"))
                && System.currentTimeMillis() < end) {
            // Moves the looper clock forward 50 ms so delayed main-thread posts, such as Picasso's
            // batch, can run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Copies what is written to the console into a buffer too. */
    private static class TeeStream extends OutputStream {
        private final PrintStream a;
        private final ByteArrayOutputStream b;

        TeeStream(PrintStream a, ByteArrayOutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) {
            // Every byte goes to the real console first, then to the buffer.
            a.write(c);
            b.write(c);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
