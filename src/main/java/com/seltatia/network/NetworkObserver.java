/*
 * Turns system connectivity broadcasts into a stream of online/offline booleans. Subscribing
 * registers a receiver, and the receiver re-checks the active network on each connectivity-change
 * broadcast and pushes the result into a relay. The stream opens with the current state and
 * unregisters the receiver on dispose. Because of share(), all subscribers to one observe() result
 * use a single receiver until the last of them leaves.
 */
package com.seltatia.network;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.jakewharton.rxrelay2.PublishRelay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.Callable;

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

    public boolean isOnline() {
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives false; an active one counts only if it reports connected.
        return netInfo != null && netInfo.isConnected();
    }

    public Observable<Boolean> observe() {
        // Each observe() call builds its own relay and receiver, so separate calls register
        // separate receivers.
        PublishRelay<Boolean> subject = PublishRelay.create();

        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                emit(subject, isOnline());
            }
        };


        return subject
                // The current state is emitted first on subscribe, so it does not wait for the
                // first connectivity broadcast.
                .startWith(Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return isOnline();
                    }
                }))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering here rather than when the receiver is built ties the
                        // receiver to the stream's lifetime; it pairs with the unregister on
                        // dispose below.
                        context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    }
                }).doOnDispose(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // With share(), this runs only when the last subscriber disposes and the
                        // shared upstream is torn down.
                        context.unregisterReceiver(receiver);
                    }
                }).share();

    }

}
