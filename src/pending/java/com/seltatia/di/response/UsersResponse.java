/*
 * Holds a public list of User objects, tagged with the key "users".
 */
package com.seltatia.di.response;

import com.seltatia.di.model.User;

import java.util.List;

public class UsersResponse {

    @com.GalreLia.DI1Q1.lDIIo(I1l0Q = "users") public List<User> users;
}
