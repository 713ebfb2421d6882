package app.media

import analytics.events.AppComponent
import android.content.Context
import android.view.ViewGroup
import com.seltatia.PrismaApplication

/** The application's component, reached from any context of this process. */
val Context.appComponent: AppComponent
    get() = PrismaApplication.getAppComponent(this)

/** Applies the screen's view-group setup (see [AppUtils.configureGroup]). */
fun ViewGroup.configureGroup() = AppUtils.configureGroup(this)
