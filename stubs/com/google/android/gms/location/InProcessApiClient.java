/*
 * Part of the stand-in for Google Play services location/places (a Google host this machine lacks; not
 * served here); it has no counterpart in the real library. It is the Api.Client behind the stand-in Api
 * objects (LocationServices.API, Places.GEO_DATA_API ...), so that the real GoogleApiClient can connect them:
 * there is no remote service to bind, the client reports itself connected at once.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class InProcessApiClient implements Api.Client {
    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private boolean connected;

    private InProcessApiClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
    }

    /** An Api of the given name whose clients are InProcessApiClients. */
    public static Api<Api.ApiOptions.NoOptions> newApi(String name) {
        return new Api<>(name, new Api.AbstractClientBuilder<InProcessApiClient, Api.ApiOptions.NoOptions>() {
            @Override
            public InProcessApiClient buildClient(Context context, Looper looper, ClientSettings settings,
                    Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                    GoogleApiClient.OnConnectionFailedListener failedListener) {
                return new InProcessApiClient(looper, callbacks);
            }
        }, new Api.ClientKey<InProcessApiClient>());
    }

    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        // reported on the GoogleApiClient's own thread, as a bound service would be
        handler.post(() -> {
            connected = true;
            callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        });
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public void disconnect(String reason) {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public String getEndpointPackageName() {
        return "in-process";
    }

    @Override
    public String getLastDisconnectMessage() {
        return null;
    }

    @Override
    public Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        // nothing remote to fetch: the client is ready
        handler.post(() -> connectionCallbacks.onConnected(null));
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        callbacks.onSignOutComplete();
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }
}
