package com.seltatia.feed.comments.model;

import java.util.Collections;
import java.util.List;

/**
 * The newest comments of a post, oldest first, and how many the post has in all.
 */
public class CommentsPage {
    List<Comment> comments;
    int total;

    public static CommentsPage empty() {
        return new CommentsPage();
    }

    public List<Comment> getComments() {
        return comments == null ? Collections.<Comment>emptyList() : comments;
    }

    public int getTotal() {
        return total;
    }
}
