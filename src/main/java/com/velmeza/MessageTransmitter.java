/*
 * Binds to a navigation app's messaging service, launches the first installed app from a fixed
 * package list, and forwards Message requests to the bound service, with replies directed to the
 * caller's Messenger. The ServiceConnection sets and clears serviceMessenger, and every send
 * checks it first. isBound makes doUnbindService do nothing unless doBindService ran since the
 * last unbind. On unbind, a release message carrying the client Messenger's hash code is sent
 * before the connection is dropped.
 */
package com.velmeza;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

class MessageTransmitter {
    /**
     * Message code sent with the client Messenger's hash code as arg1 just before unbinding.
     */
    private static final int SERVER_RELEASE_HANDSHAKE = 3;

    private static final String SLAPI_PACKAGE = "com.nng.igoprimoisr.javaclient";
    private static final String SLAPI_SERVER = "com.navngo.igo.javaclient.SLAPI_SERVER";
    /**
     * Checked in list order, so the first installed package is the one launched here and the one
     * the plugin restarts.
     */
    static final List<String> IGO_PACKAGES = Arrays.asList(
            "com.nng.igoprimoisr2013march24.javaclient",
            "com.nng.igoprimoisr.javaclient",
            "com.navngo.igo.javaclient",
            "com.basarsoft.igo.javaclient",
            "com.nng.igo.primong.igoworld");

    private Activity activity;
    private Messenger messenger;
    private boolean isBound;

    /**
     * Set when the service connects and cleared when it disconnects. sendRequest sends nothing
     * while it is null.
     */
    private Messenger serviceMessenger = null;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder iservice) {
            serviceMessenger = new Messenger(iservice);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            serviceMessenger = null;
        }
    };

    MessageTransmitter(final Activity activity, final Messenger messenger) {
        this.activity = activity;
        this.messenger = messenger;
    }

    void doBindService() {
        Intent intentToBind = new Intent(SLAPI_SERVER);
        intentToBind.setPackage(SLAPI_PACKAGE);
        activity.bindService(intentToBind, mConnection, Context.BIND_AUTO_CREATE);
        // Set right after the bind call, whether or not the service has connected yet.
        isBound = true;

        // Launches only the first installed package from IGO_PACKAGES. If none is installed,
        // nothing is launched and only the bind request remains.
        for (String packageName : IGO_PACKAGES) {
            if (!isPackageExisted(packageName, activity)) {
                continue;
            }
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            // NEW_TASK and MULTIPLE_TASK start the app in its own task rather than in the calling
            // activity's task.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(launchIntent);

            break;
        }
    }

    void doUnbindService() {
        if (!isBound) {
            return;
        }

        if (serviceMessenger != null) {
            // Sent before unbindService, while the connection is still live.
            sendRequest(SERVER_RELEASE_HANDSHAKE, messenger.hashCode());
        }

        activity.unbindService(mConnection);
        isBound = false;
    }

    /**
     * A package counts as installed when getPackageInfo finds it; NameNotFoundException maps to
     * false.
     */
    static boolean isPackageExisted(String targetPackage, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private void sendRequest(int what, final int parameter) {
        // The parameter travels as arg1, and arg2 is always 0.
        sendRequest(Message.obtain(null, what, parameter, 0));
    }

    void sendRequest(int what) {
        sendRequest(Message.obtain(null, what));
    }

    void sendRequest(Message msg) {
        // replyTo is set before the connection check, so the service can answer through the client
        // Messenger whenever the message does go out.
        msg.replyTo = messenger;

        if (serviceMessenger == null) {
            Log.d("Request Send:", "Service not connected");
            return;
        }

        try {
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            Log.d("Request Send:", "Request not sent", e);
        }
    }
}
