/*
 * Cordova plugin that hands a route of coordinates to an installed navigation app. execute
 * dispatches three actions. startIgoService parses the points, stores them, registers hello and
 * bye receivers, kills the first installed app's background processes, then binds and launches it
 * through MessageTransmitter. When the app broadcasts hello, the connect receiver sends a
 * handshake, a delete-route request, the destination and each stop point in that order, then calls
 * stopIgoService to unbind and unregister. stopIgoService and the receivers share the transmitter
 * and receiver fields, which stay null until the first start.
 */
package com.velmeza;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VelmeZa extends CordovaPlugin {

  /**
   * Broadcast actions the navigation app sends when its server comes up and when it goes away;
   * startIgoService registers one receiver for each.
   */
  private static final String SERVER_CONNECT = "com.navngo.igo.javaclient.SLAPI_SERVER_HELLO";
  private static final String SERVER_DISCONNECT = "com.navngo.igo.javaclient.SLAPI_SERVER_BYE";
  /**
   * Message codes that the hello handler sends in this order: handshake, delete route,
   * destination, stop points.
   */
  private static final int SEND_HANDSHAKE = 1;
  private static final int SEND_DELETE_ROUTE = 101;
  private static final int SEND_DESTINATION = 206;
  private static final int SEND_STOP_POINT = 212;

  private MessageTransmitter transmitter = null;
  private ServerConnectReceiver serverConnectReceiver = null;
  private ServerDisconnectReceiver serverDisconnectReceiver = null;

  private Destination destination;
  private ArrayList<Destination> stopPoints;

  @Override
  public void onResume(boolean multitasking) {
    super.onResume(multitasking);
  }

  @Override
  public void onPause(boolean multitasking) {
    super.onPause(multitasking);
  }

  @Override
  public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
    if (action.contentEquals("startIgoService")) {
      ArrayList<Destination> destinations = parseArgs(args);
      // The last parsed point becomes the destination, and the whole list, including that point,
      // becomes the stop points. For example, points A, B, C give destination C and stops A, B, C.
      callbackContext.sendPluginResult(startIgoService(destinations.get(destinations.size() - 1), destinations));
      return true;
    }
    if (action.contentEquals("stopIgoService")) {
      callbackContext.sendPluginResult(stopIgoService());
      return true;
    }
    if (action.contentEquals("isIgoInstalled")) {
      isIgoInstalled(callbackContext);
      return true;
    }

    return false;
  }

  private ArrayList<Destination> parseArgs(JSONArray args) throws JSONException {
    ArrayList<Destination> result = new ArrayList<>();
    // Expects args[0] to be an array of objects whose lat and lng are strings parsed as floats,
    // e.g. {"lat":"32.1","lng":"34.8"}.
    JSONArray addresses = args.getJSONArray(0);

    for (int i = 0; i < addresses.length(); i++) {
      try {
        JSONObject address = addresses.getJSONObject(i);
        result.add(new Destination(Float.parseFloat(address.getString("lat")), Float.parseFloat(address.getString("lng"))));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return result;
  }

  /**
   * The route is stored and both receivers are registered before binding and launching. This way a
   * hello that arrives early still finds the route to send. A session that is still waiting for its
   * hello is stopped first.
   */
  private PluginResult startIgoService(Destination destination, ArrayList<Destination> stopPoints) {
    stopIgoService();
    provideDirections(destination, stopPoints);

    final Messenger clientMessenger = new Messenger(new ServerMessageLogger());
    transmitter = new MessageTransmitter(cordova.getActivity(), clientMessenger);

    serverConnectReceiver = new ServerConnectReceiver();
    serverDisconnectReceiver = new ServerDisconnectReceiver();

    cordova.getActivity().registerReceiver(serverConnectReceiver, new IntentFilter(SERVER_CONNECT));
    cordova.getActivity().registerReceiver(serverDisconnectReceiver, new IntentFilter(SERVER_DISCONNECT));

    // Restart the first installed navigation app so it picks up the new route
    for (String packageName : MessageTransmitter.IGO_PACKAGES) {
      if (MessageTransmitter.isPackageExisted(packageName, cordova.getActivity())) {
        ActivityManager activityManager = (ActivityManager)cordova.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(packageName);
        break;
      }
    }

    transmitter.doBindService();

    return new PluginResult(PluginResult.Status.OK, "Service Started");
  }

  private PluginResult stopIgoService() {
    // Null only before the first start. Later the old transmitter stays, and doUnbindService
    // returns at once if it is already unbound.
    if (transmitter != null) {
      transmitter.doUnbindService();
    }

    if (serverConnectReceiver != null) {
      // Each receiver is unregistered once and its field cleared, so a repeated stop leaves the
      // receivers alone.
      cordova.getActivity().unregisterReceiver(serverConnectReceiver);
      serverConnectReceiver = null;
    }

    if (serverDisconnectReceiver != null) {
      cordova.getActivity().unregisterReceiver(serverDisconnectReceiver);
      serverDisconnectReceiver = null;
    }

    return new PluginResult(PluginResult.Status.OK, "Service Stopped");
  }

  private PluginResult isIgoInstalled(CallbackContext callbackContext) {
    boolean isInstalled = false;
    for (String packageName : MessageTransmitter.IGO_PACKAGES) {
      if (MessageTransmitter.isPackageExisted(packageName, cordova.getActivity())) {
        isInstalled = true;
        break;
      }
    }

    // Reports success with no payload if any listed package is installed, otherwise an error with
    // an empty message.
    if (isInstalled) {
      callbackContext.success();
    } else {
      callbackContext.error("");
    }

    return new PluginResult(PluginResult.Status.OK, "Service Stopped");
  }

  private void provideDirections(Destination destination, ArrayList<Destination> stopPoints) {
    this.destination = destination;
    this.stopPoints = stopPoints;
  }

  private void sendStops() {
    // Each point goes as its own stop-point message, with Latitude and Longitude floats in its
    // Bundle.
    for (Destination dest : stopPoints) {
      Bundle datos = new Bundle();
      datos.putFloat("Latitude",  dest.lat);
      datos.putFloat("Longitude",  dest.lng);

      Message msg = Message.obtain(null, SEND_STOP_POINT);
      msg.setData(datos);
      transmitter.sendRequest(msg);
    }

    // Ends the session once all points are queued. It unbinds and unregisters both receivers,
    // including the one whose onReceive is running.
    stopIgoService();
  }

  private void sendDestination() {
    Message msg = Message.obtain(null, SEND_DESTINATION);

    Bundle datos = new Bundle();
    datos.putFloat("Latitude",  this.destination.lat);
    datos.putFloat("Longitude", this.destination.lng);
    msg.setData(datos);

    transmitter.sendRequest(msg);
  }

  private class Destination {
    private final float lat;
    private final float lng;

    private Destination(final float lat, final float lng) {
      this.lat = lat;
      this.lng = lng;
    }
  }

  private class ServerMessageLogger extends Handler {
    /**
     * Replies from the service arrive here through the Messenger set as replyTo, and are only
     * logged.
     */
    @Override
    public void handleMessage(Message msg) {
      Log.d("Client Received Msg:", msg.toString());
    }
  }

  private class ServerConnectReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Runs on every hello broadcast. If the service has not connected yet, sendRequest drops
      // each of these requests because serviceMessenger is null.
      transmitter.sendRequest(SEND_HANDSHAKE);

      transmitter.sendRequest(SEND_DELETE_ROUTE);

      sendDestination();

      sendStops();
    }
  }

  private class ServerDisconnectReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Only logs; the session's bindings and receivers are left as they are.
      Log.d("Server Disconnect:", "Server Disconnect Received");
    }
  }
}
