/*
 * Handles a DisableSleepHibernateMessage by asking the shared SystemInfo instance to turn off
 * sleep and hibernate, without reading the conversation or the message contents.
 */
package com.ralvotec.registration.messaging;

import com.ralvotec.behavior.messaging.Conversation;
import com.ralvotec.behavior.messaging.MessageHandler;

import unnamed.SystemInfo;

public class DisableSleepHibernateHandler implements MessageHandler<DisableSleepHibernateMessage> {

    @Override
    public void handle(Conversation conversation, DisableSleepHibernateMessage message) {
        SystemInfo.INSTANCE.disableSleepAndHibernate();
    }

}
