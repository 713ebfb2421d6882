/*
 * Turns a username into a profile off the main thread and opens that profile on top of the home
 * screen. redirectByUsername starts the service with the name as an extra, and onCreate injects
 * the loader before onHandleIntent runs. onHandleIntent loads the profile and launches home plus
 * profile as one back stack, or home alone if anything fails.
 */
package com.seltatia.profile.jobs;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.seltatia.PrismaApplication;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.profile.data.UserProfileLoader;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.profile.ui.UserProfileActivity;

import javax.inject.Inject;

public class RedirectProfileIntentService extends IntentService {

  private static final String USER_NAME_KEY = "username";

  @Inject UserProfileLoader profileRepository;

  public RedirectProfileIntentService() {
    super("redirect_profile_intent_service");
  }


  public static void redirectByUsername(Context context, String username) {
    Intent intent = new Intent(context, RedirectProfileIntentService.class);
    intent.putExtra(USER_NAME_KEY, username);
    context.startService(intent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ProfileJobsComponent.builder()
        .appComponent(PrismaApplication.Companion.appComponent(getApplicationContext()))
        .build()
        .inject(this);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    String username = intent.getStringExtra(USER_NAME_KEY);
    try {
      ProfileModel profile = profileRepository.loadByUsername(username);
      // startActivities stacks both intents, so Back from the profile returns to home.
      startActivities(new Intent[]{HomeActivity.createIntent(this), UserProfileActivity.createIntent(this, profile.getId())});
    }catch (Throwable throwable){
      startActivities(new Intent[]{HomeActivity.createIntent(this)});
      timber.log.Timber.e(throwable, "failed_to_redirect_by_username");
    }
  }


}
