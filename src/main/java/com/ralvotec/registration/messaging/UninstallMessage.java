/*
 * Declares the XML-mappable uninstall message, which carries no data, and ties it to
 * UninstallHandler through getHandlerClass.
 */
package com.ralvotec.registration.messaging;

import com.ralvotec.behavior.messaging.IMessage;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class UninstallMessage implements IMessage {
    
    @Override
    public Class<UninstallHandler> getHandlerClass() {
        return UninstallHandler.class;
    }
}
