// Stand-in for Play In-App Review (not served by the registries here): the token of one review request.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {}
}
