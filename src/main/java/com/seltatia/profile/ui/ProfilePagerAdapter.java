package com.seltatia.profile.ui;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The tabs of a profile's posts. The posts tabs (subclasses of MyProfileBasePostsFragment) are in no file, so the
 * pager holds no page.
 */
public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    ProfilePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        throw new IndexOutOfBoundsException("no page " + position);
    }

    @Override
    public int getCount() {
        return 0;
    }

    public static final class Factory {
        private Factory() {
        }

        public static ProfilePagerAdapter create(FragmentManager fragmentManager, Activity activity, String userId) {
            return new ProfilePagerAdapter(fragmentManager);
        }
    }
}
