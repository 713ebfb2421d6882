package com.seltatia.network;

import DQDOD.OollO.D0lQI;
import DQDOD.OollO.DIooI.Q11D1;
import DQDOD.OollO.OOID1.D1oIO;

import com.jakewharton.rxrelay2.PublishRelay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

public class NetworkObserver {

    private final Context context;
    private final ConnectivityManager cm;

    @Inject
    public NetworkObserver(Context context) {
        this.context = context;
        this.cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void emit(PublishRelay<Boolean> subject, boolean status) {
        subject.accept(status);
    }

    /**
     * Only an active network that is also connected counts. With no active network the result is
     * false.
     */
    public boolean isOnline() {
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public D0lQI<Boolean> observe() {
        PublishRelay<Boolean> subject = PublishRelay.create();

        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast re-reads the state instead of reading the intent's extras, so
                // emitted values always match isOnline().
                emit(subject, isOnline());
            }
        };


        // The current state is emitted once here, before the receiver is registered, so it does
        // not wait for the first connectivity broadcast.
        emit(subject,  isOnline());

        return subject
                .lQoII(new D1oIO<Q11D1>() {
                    @Override
                    public void IQOIQ(Q11D1 disposable) throws Exception {
                        // Each observe() call makes its own receiver, so this registration and the
                        // unregister below act on the same instance.
                        context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    }
                }).IQOIQ(new DQDOD.OollO.OOID1.Qooll() {
                    @Override
                    public void run() throws Exception {
                        context.unregisterReceiver(receiver);
                    }
                }).lDOQo();

    }

}
