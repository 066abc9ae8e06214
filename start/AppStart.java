// The README's start command: the Android host's part of a launch. Under Robolectric it starts the
// stub config server, points the app at it, launches SplashActivity as the launcher would, grants
// the permissions that the splash asks for, lets the looper run through the splash ad, and prints
// what the main screen shows. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarerel.autotantan.MainNewActivity;
import com.quarerel.autotantan.R;
import com.quarerel.autotantan.SplashActivity;
import com.quarerel.autotantan.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;

import stubserver.ConfigServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The same data file as the splash test, so the printed ids are those of the row the
        // splash picks from it.
        ConfigServer server = new ConfigServer(0, Paths.get(ConfigServer.DATA_FILE)).start();
        Constants.serverUrl = "http://localhost:" + server.getPort() + "/";
        System.out.println("config server: " + Constants.serverUrl);
        // Granted before the splash is built, so it carries on past its permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Up to 600 rounds of 50 ms real sleep and 500 ms of looper time. That is about 30 s of
        // wall time and 300 s of simulated time.
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // getNextStartedActivity removes the intent it returns, so the loop stops on the first
            // one and keeps it.
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        // Stopped before the check, so the port is freed even when the splash never moves on.
        server.stop();
        if (next == null) {
            throw new AssertionError("the splash did not reach the main screen");
        }
        System.out.println("splash -> " + next.getComponent().getShortClassName()
                + " (ad ids from the config: app " + Constants.txAppId + ", banner " + Constants.txBannerPosId + ")");

        // Built from the splash's own intent, so MainNewActivity gets whatever extras the splash
        // gave it.
        Activity main = Robolectric.buildActivity(MainNewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toggle = (TextView) main.findViewById(R.id.openReply);
        System.out.println("toolbar switch: " + toggle.getText());
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.mRecyclerView);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // Each position is created and bound directly through the adapter, not read from the
        // laid-out grid, so every item is printed whether or not it would be on screen.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView tip = (TextView) holder.itemView.findViewById(R.id.tip);
            // The tip is added in brackets only when it is visible.
            System.out.println("item " + i + ": " + ((TextView) holder.itemView.findViewById(R.id.title)).getText()
                    + (tip.getVisibility() == View.VISIBLE ? "  [" + tip.getText() + "]" : ""));
        }
        System.out.println("dialogs shown: " + ShadowDialog.getShownDialogs().size());
    }
}
