// Stand-in for Play In-App Review (not served by the registries here): the token that allows one review flow.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
