package com.velmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.velmeza.stubs.NavigationAppStub;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VelmeZaTest {
  /**
   * One argument: an array of two points, with coordinates as strings.
   */
  private static final String ROUTE = "[[{\"lat\":\"32.08\",\"lng\":\"34.78\"}, {\"lat\":\"31.77\",\"lng\":\"35.21\"}]]";

  /**
   * Results are indexed by call order, so results.get(1) is the answer to the second call.
   */
  private final List<PluginResult> results = new ArrayList<>();
  private final CallbackContext callback = new CallbackContext("id", null) {
    @Override
    public void sendPluginResult(PluginResult result) {
      results.add(result);
    }
  };
  private NavigationAppStub navigationApp;
  private VelmeZa plugin;

  @Before
  public void loadPlugin() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
    navigationApp = new NavigationAppStub();
    plugin = new VelmeZa();
    plugin.privateInitialize("VelmeZa", new CordovaInterfaceImpl(activity), null, new CordovaPreferences());
  }

  private boolean execute(String action, String args) throws Exception {
    // Each call gets its arguments parsed fresh from the JSON text.
    boolean handled = plugin.execute(action, new JSONArray(args), callback);
    shadowOf(Looper.getMainLooper()).idle();
    return handled;
  }

  private Intent comeUp() {
    Intent launched = navigationApp.comeUpIfLaunched();
    shadowOf(Looper.getMainLooper()).idle();
    return launched;
  }

  private static void assertPoint(Message msg, int what, float lat, float lng) {
    assertEquals(what, msg.what);
    // A delta of 0 makes this an exact comparison: the float stored in the bundle must equal the
    // float literal.
    assertEquals(lat, msg.getData().getFloat("Latitude"), 0f);
    assertEquals(lng, msg.getData().getFloat("Longitude"), 0f);
  }

  @Test
  public void isIgoInstalledAnswersThroughTheCallback() throws Exception {
    assertTrue(execute("isIgoInstalled", "[]"));
    // With nothing installed, the answer is ERROR with an empty message, not a thrown exception.
    assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(0).getStatus());
    assertEquals("", results.get(0).getStrMessage());

    // Installing this one package is enough to turn the answer to OK.
    navigationApp.install("com.nng.igo.primong.igoworld");
    execute("isIgoInstalled", "[]");
    assertEquals(PluginResult.Status.OK.ordinal(), results.get(1).getStatus());
  }

  @Test
  public void startThenHelloSendsTheRouteAndTearsDown() throws Exception {
    navigationApp.install("com.navngo.igo.javaclient");
    // With both packages installed, the launch assertion below expects the plugin to pick this
    // one.
    navigationApp.install("com.nng.igoprimoisr.javaclient");
    assertTrue(execute("startIgoService", ROUTE));

    // A bye sent before the app comes up is expected to log exactly once under the tag "Server
    // Disconnect:".
    navigationApp.sayBye();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, ShadowLog.getLogsForTag("Server Disconnect:").size());

    Intent launched = comeUp();
    assertEquals("com.nng.igoprimoisr.javaclient", launched.getComponent().getPackageName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, launched.getFlags());

    List<Message> received = navigationApp.received;
    // For two points the expected order is: 1, 101, 206 carrying the last point, one 212 per point
    // in route order, then 3, whose arg1 equals the replyTo hash. No service connection remains
    // bound afterwards.
    assertEquals(6, received.size());
    assertEquals(1, received.get(0).what);
    assertEquals(101, received.get(1).what);
    assertPoint(received.get(2), 206, 31.77f, 35.21f);
    assertPoint(received.get(3), 212, 32.08f, 34.78f);
    assertPoint(received.get(4), 212, 31.77f, 35.21f);
    assertEquals(3, received.get(5).what);
    assertEquals(received.get(5).replyTo.hashCode(), received.get(5).arg1);
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());

    // A second hello after teardown must send nothing, so the count stays at 6.
    navigationApp.sayHello();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(6, received.size());

    execute("startIgoService", ROUTE);
    // This simulates a lost service before the app comes up. The hello that comeUp then sends must
    // add no messages.
    shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0).onServiceDisconnected(null);
    comeUp();
    assertEquals(6, received.size());
  }

  @Test
  public void stopReleasesUnbindsAndUnregistersOnce() throws Exception {
    navigationApp.install("com.nng.igoprimoisr.javaclient");
    // A stop before any start still returns true and sends nothing.
    assertTrue(execute("stopIgoService", "[]"));
    execute("startIgoService", ROUTE);
    execute("startIgoService", ROUTE);
    assertTrue(execute("stopIgoService", "[]"));
    assertTrue(execute("stopIgoService", "[]"));

    // Two starts then two stops give exactly two messages, both what 3. The later hello sends no
    // route, and no connection stays bound.
    comeUp();
    assertEquals(2, navigationApp.received.size());
    assertEquals(3, navigationApp.received.get(0).what);
    assertEquals(3, navigationApp.received.get(1).what);
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
  }

  @Test
  public void routeSkipsBadEntriesAndRejectsNonNumbers() throws Exception {
    navigationApp.install("com.nng.igoprimoisr.javaclient");
    // A lat that is not a number escapes execute as an exception instead of an error callback. An
    // unknown action returns false.
    assertThrows(NumberFormatException.class, () -> execute("startIgoService", "[[{\"lat\":\"north\",\"lng\":\"1\"}]]"));
    assertFalse(execute("navigate", "[]"));

    // The string entry and the points missing lng or lat are skipped, leaving only (3, 4). Two
    // points gave six messages, one 212 per point, so one point gives 5.
    execute("startIgoService", "[[\"x\", {\"lat\":\"1\"}, {\"lng\":\"2\"}, {\"lat\":\"3\",\"lng\":\"4\"}]]");
    comeUp();
    List<Message> received = navigationApp.received;
    assertEquals(5, received.size());
    assertPoint(received.get(2), 206, 3f, 4f);
    assertPoint(received.get(3), 212, 3f, 4f);
  }
}
