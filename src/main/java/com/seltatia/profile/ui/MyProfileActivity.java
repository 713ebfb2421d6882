package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The own profile as a screen (the feed dashboard's profile button): it holds the profile tab's fragment.
 */
public class MyProfileActivity extends AppCompatActivity {

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, MyProfileActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyProfileFragment()).commit();
    }
  }
}
