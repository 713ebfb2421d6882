/*
 * Dagger members injector that sets ShareBroadCastReceiver's shareChannel field. injectMembers
 * takes a value from the provider on each call and hands it to the static injectReceiverField,
 * which can also be called directly with a ready value.
 */
package com.seltatia.styles;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.a.ID0lo;

public final class ShareBroadCastReceiver_MembersInjector implements MembersInjector<ShareBroadCastReceiver> {
  private final Provider<ID0lo<ShareResult>> receiverFieldProvider;

  public ShareBroadCastReceiver_MembersInjector(Provider<ID0lo<ShareResult>> receiverFieldProvider) {
    this.receiverFieldProvider = receiverFieldProvider;
  }

  @Override
  public void injectMembers(ShareBroadCastReceiver instance) {
    injectReceiverField(instance, receiverFieldProvider.get());
  }

  public static void injectReceiverField(ShareBroadCastReceiver instance, ID0lo<ShareResult> receiverField) {
    // Direct field assignment from another class means shareChannel cannot be private.
    instance.shareChannel = receiverField;
  }
}
