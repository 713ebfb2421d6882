/*
 * Factory for ListViewHolder. get builds a new holder on each call, while create always returns
 * the one shared factory instance.
 */
package com.seltatia.editor.presentation.vh;

import dagger.internal.Factory;

public final class ListViewHolder_Factory implements Factory<ListViewHolder> {
   @Override
   public ListViewHolder get() {
      return newViewHolder();
   }

   public static ListViewHolder_Factory create() {
      return instance;
   }

   public static ListViewHolder newViewHolder() {
      return new ListViewHolder();
   }

   private static final ListViewHolder_Factory instance = new ListViewHolder_Factory();
}
