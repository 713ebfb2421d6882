/*
 * Predicate over feed items: a(Object) casts its argument to FeedItem, and matches compares the
 * item's category id with the category given at construction.
 */
package com.seltatia.feed.discover;

import com.seltatia.feed.ui.FeedItem;

final class CategoryFilter<T, R> implements b.b.d.f_2 {
    final String category;


    CategoryFilter(String category) {
        this.category = category;
    }

    public final boolean matches(FeedItem listViewModel) {
        c.c.b.d_2.b(listViewModel, "listViewModel");
        return c.c.b.d_2.a((Object) listViewModel.getCategoryId(), (Object) this.category);
    }

    @Override
    public Object a(Object t) {
        return matches((FeedItem) t);
    }
}
