package com.cyrira.kapunestham;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.cyrira.kapunestham.Utility.SharedPreferenceManager;
import com.cyrira.kapunestham.WEAActivitys.ConfirmDataDetails1Activity;
import com.cyrira.kapunestham.WEAActivitys.HomeActivity;
import com.cyrira.kapunestham.WEAActivitys.NewApplicationActivity;

import department.DepartmentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

// The host's part of a run: the stand-in server, the volunteer the login would store, and waiting for answers
public final class StandIn {

    /**
     * Secretariat whose list holds members in these tests.
     */
    public static final String SECRETARIAT = "10690101";
    /**
     * Shared by every test in the JVM; started once and never stopped here.
     */
    private static DepartmentServer server;

    private StandIn() {
    }

    // starts the stand-in once and points ConfigUrl's two servers at it: call before ConfigUrl loads
    public static synchronized DepartmentServer server() throws Exception {
        if (server == null) {
            server = new DepartmentServer(0, new File("target/stand-in-images"));
            System.setProperty("kapunestham.server1", server.address());
            System.setProperty("kapunestham.server2", server.address());
        }
        return server;
    }

    public static void storeVolunteer(Context context, String secretariat) {
        // commit, not apply, so the values are written before the next screen opens and reads
        // them.
        context.getSharedPreferences(SharedPreferenceManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("SECRETARIAT_CODE", secretariat).putString("Mobile", "9848012345")
                .putString("DISTRICT_CODE", "10").putString("mandal_code", "1069")
                .putString("VOLUNTEER_UIA", "223344556677").commit();
    }

    // runs the main looper until done says so (server answers arrive on other threads), at most 20 s
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of 20 ms make the 20 s; on timeout it returns without failing, so the
        // caller's assertions report it.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle, so work posted with the answer runs even when done already held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the screen that from started, opened as Android would open it
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the Intent off the queue, so a later get does not see it again.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from the started Intent so the screen gets its extras, and taken through create,
        // start and resume.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    // whether the screen has its answer: no progress dialog is showing
    public static boolean answered() {
        // With no dialog at all, instanceof is false, so this counts as answered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return !(dialog instanceof ProgressDialog) || !dialog.isShowing();
    }

    // whether the app's own alert layout is the newest dialog
    public static boolean alertShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // R.id.text_dialog tells the app's alert apart from a progress dialog or a plain message.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.text_dialog) != null;
    }

    // Beneficiary Details as New Application opens it for a found Aadhaar, from the home screen on
    public static ConfirmDataDetails1Activity searchNewApplication(String aadhaar) throws InterruptedException {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.newapplicationlayout).performClick();
        NewApplicationActivity search = follow(home, NewApplicationActivity.class);
        ((EditText) search.findViewById(R.id.aadharnumedittext)).setText(aadhaar);
        search.findViewById(R.id.submitlayout).performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        return follow(search, ConfirmDataDetails1Activity.class);
    }

    // taps the field, then the item of the pick list it opens, once the list holds it
    public static void pick(Activity screen, int fieldId, String item) throws InterruptedException {
        screen.findViewById(fieldId).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListAdapter items = findList(popup.getContentView()).getAdapter();
        // The items may arrive from the server after the list opens, so it waits until the item is
        // there.
        waitFor(() -> position(items, item) >= 0);
        items.getView(position(items, item), null, null).performClick();
    }

    private static int position(ListAdapter items, String item) {
        for (int i = 0; i < items.getCount(); i++) {
            // Only an item equal to the given String matches; -1 when none does.
            if (items.getItem(i).equals(item)) {
                return i;
            }
        }
        return -1;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth first, returning the first ListView found; null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    // lays external storage out as a device does (public folders under its root) for the app's FileProvider
    public static void deviceStorage() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // FileProvider caches its roots in the static sCache, so clearing it makes the next use
        // read the new storage root.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    // a view's text as the screen shows it (masked where the view masks it)
    public static String shown(TextView view) {
        // With no transformation method the raw text is what the screen shows.
        return view.getTransformationMethod() == null ? view.getText().toString()
                : view.getTransformationMethod().getTransformation(view.getText(), view).toString();
    }

    // the text of the newest dialog: the app's own alert layout, or a plain message
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.text_dialog);
        // Falls back to the platform's message view; with no dialog at all, this throws
        // NullPointerException.
        if (text == null) {
            text = dialog.findViewById(android.R.id.message);
        }
        return text.getText().toString();
    }
}
