package di

import analytics.events.AppComponent
import android.content.Context
import com.seltatia.PrismaApplication

/** The application's component, reached from any context of the app. */
fun appComponentOf(context: Context): AppComponent = PrismaApplication.getAppComponent(context)
