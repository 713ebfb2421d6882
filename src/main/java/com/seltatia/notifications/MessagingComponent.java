package com.seltatia.notifications;

/**
 * Component for PrismaFirebaseMessagingService: fills its injected fields.
 */
public interface MessagingComponent {
    void inject(PrismaFirebaseMessagingService service);
}
