/*
 * Marks the message as an XML root element and tells the messaging layer that
 * DisableSleepHibernateHandler processes it; the message carries no data.
 */
package com.ralvotec.registration.messaging;

import com.ralvotec.behavior.messaging.IMessage;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DisableSleepHibernateMessage implements IMessage {

    @Override
    public Class<DisableSleepHibernateHandler> getHandlerClass() {
        return DisableSleepHibernateHandler.class;
    }
}
