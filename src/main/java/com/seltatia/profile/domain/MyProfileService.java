package com.seltatia.profile.domain;

import com.seltatia.profile.model.ProfileModel;

/**
 * Holds the signed-in user's social profile once it is known; null before.
 */
public class MyProfileService {
    private ProfileModel profile;

    public ProfileModel getProfile() {
        return profile;
    }
}
