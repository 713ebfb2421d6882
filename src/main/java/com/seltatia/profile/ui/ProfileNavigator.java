package com.seltatia.profile.ui;

/**
 * Opens users' profiles from the social lists (the profile screens are not built yet).
 */
public class ProfileNavigator {
}
