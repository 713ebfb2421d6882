/*
 * Runs a started, unbound service whose only work is kicking off a styles load when the service is
 * created. onCreate fills stylesLoader through the component injection, then subscribes a
 * StylesLoadObserver tied to this service and an ErrorReporter to the load. Starting the service
 * again while it runs does not reload, because onCreate runs once per instance.
 */
package com.seltatia.services.styles;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.seltatia.PrismaApplication;
import com.seltatia.data.styles.StylesLoader;
import com.seltatia.util.ErrorReporter;

public class StylesLoadService extends Service {
  StylesLoader stylesLoader;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  public static void start(Context context) {
    context.startService(new Intent(context, StylesLoadService.class));
  }

  @Override
  public void onCreate() {
    super.onCreate();

    timber.log.Timber.d("onCreate");
    // Injection assigns stylesLoader, so it must come before the load call below, or that call
    // would hit a null field.
    StylesComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
    stylesLoader.loadStyles()
            .b(i.g.a_2.a())
            .b(new StylesLoadObserver(this))
            .b(new ErrorReporter());
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    timber.log.Timber.d("onStartCommand");
    // START_NOT_STICKY: if the system kills the process, the service is not recreated unless start
    // is called again.
    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    timber.log.Timber.d("onDestroy");
  }
}
