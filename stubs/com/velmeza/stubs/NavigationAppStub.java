// Stand-in for the installed iGo navigation app, which can't be had here: on the Robolectric
// device it installs the app's packages, serves their SLAPI Messenger service, records what that
// service receives, and broadcasts the app's hello and bye. It is not the app.
package com.velmeza.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class NavigationAppStub {
  private static final String SLAPI_SERVER = "com.navngo.igo.javaclient.SLAPI_SERVER";

  /** Copies of every message that the service received, in order. */
  public final List<Message> received = new ArrayList<>();

  private final Application application = RuntimeEnvironment.getApplication();
  private final Set<String> packages = new HashSet<>();
  private final Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      received.add(Message.obtain(msg));
    }
  });

  /** Installs the package with a launcher activity and serves its SLAPI service. */
  public void install(String packageName) {
    ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    packageManager.installPackage(info);
    ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
    packageManager.addActivityIfNotPresent(main);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    packageManager.addIntentFilterForActivity(main, launcher);

    shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(SLAPI_SERVER).setPackage(packageName),
        new ComponentName(packageName, packageName + ".SlapiService"),
        service.getBinder());
    packages.add(packageName);
  }

  /**
   * Takes the next activity that was started; when it is one of this app's packages, the app
   * comes up and broadcasts its hello. Returns that start, or null.
   */
  public Intent comeUpIfLaunched() {
    Intent launched = shadowOf(application).getNextStartedActivity();
    if (launched != null && packages.contains(launched.getComponent().getPackageName())) {
      sayHello();
    }
    return launched;
  }

  public void sayHello() {
    application.sendBroadcast(new Intent(SLAPI_SERVER + "_HELLO"));
  }

  public void sayBye() {
    application.sendBroadcast(new Intent(SLAPI_SERVER + "_BYE"));
  }
}
