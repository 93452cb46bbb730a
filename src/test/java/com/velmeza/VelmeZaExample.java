package com.velmeza;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.velmeza.stubs.NavigationAppStub;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Cordova app that loads the plugin, on a Robolectric device where the
 * navigation app's stand-in is installed. Run with
 * mvn -q test -Dtest=VelmeZaExample [-Dinstalled=pkg,pkg] [-Dcalls='[[action, args], ...]']
 */
@RunWith(RobolectricTestRunner.class)
public class VelmeZaExample {
  /**
   * This is the default script: isIgoInstalled with no arguments, then startIgoService whose
   * single argument is an array of two points, with lat and lng given as strings.
   */
  private static final String CALLS = "[[\"isIgoInstalled\", []],"
      + " [\"startIgoService\", [[{\"lat\":\"32.08\",\"lng\":\"34.78\"}, {\"lat\":\"31.77\",\"lng\":\"35.21\"}]]]]";

  @Test
  public void run() throws Exception {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
    NavigationAppStub navigationApp = new NavigationAppStub();
    // Empty names are skipped, so -Dinstalled= installs nothing: splitting "" gives one empty
    // string, which the check below drops.
    for (String packageName : System.getProperty("installed", "com.nng.igoprimoisr.javaclient").split(",")) {
      if (!packageName.isEmpty()) {
        navigationApp.install(packageName);
      }
    }

    VelmeZa plugin = new VelmeZa();
    // The web view is null, so the plugin reaches the device only through the activity wrapped in
    // CordovaInterfaceImpl.
    plugin.privateInitialize("VelmeZa", new CordovaInterfaceImpl(activity), null, new CordovaPreferences());

    JSONArray calls = new JSONArray(System.getProperty("calls", CALLS));
    for (int i = 0; i < calls.length(); i++) {
      String action = calls.getJSONArray(i).getString(0);
      JSONArray args = calls.getJSONArray(i).getJSONArray(1);
      System.out.println(action + " " + args);
      // Results are printed instead of being sent to a web view, since none exists here.
      CallbackContext callback = new CallbackContext(action, null) {
        @Override
        public void sendPluginResult(PluginResult result) {
          // getStatus gives the status ordinal, which indexes the StatusMessages names.
          System.out.println("  callback " + PluginResult.StatusMessages[result.getStatus()] + ": " + result.getMessage());
        }
      };
      // Catching here lets the script go on after a failing call, such as a lat that is not a
      // number.
      try {
        System.out.println("  execute returned " + plugin.execute(action, args, callback));
      } catch (Exception e) {
        System.out.println("  exception " + e.getClass().getName() + ": " + e.getMessage());
      }
      Intent launched = navigationApp.comeUpIfLaunched();
      if (launched != null) {
        System.out.println("  launched " + launched);
      }
      shadowOf(Looper.getMainLooper()).idle();
    }

    System.out.println("The navigation app received:");
    for (Message msg : navigationApp.received) {
      // Messages without a bundle print no coordinates. The replyTo hash is printed so it can be
      // compared with arg1.
      System.out.println("  what " + msg.what + ", arg1 " + msg.arg1
          + (msg.peekData() == null ? "" : ", Latitude " + msg.getData().getFloat("Latitude") + ", Longitude " + msg.getData().getFloat("Longitude"))
          + ", replyTo hash " + msg.replyTo.hashCode());
    }
  }
}
