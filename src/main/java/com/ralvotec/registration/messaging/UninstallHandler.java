/*
 * Handles an UninstallMessage by calling Resources.uninstall, without reading the conversation or
 * the message contents.
 */
package com.ralvotec.registration.messaging;

import com.ralvotec.behavior.messaging.Conversation;
import com.ralvotec.behavior.messaging.MessageHandler;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import unnamed.Resources;

public class UninstallHandler implements MessageHandler<UninstallMessage> {

    private static final Logger LOGGER = LogManager.getLogger(UninstallHandler.class);
    
    @Override
    public void handle(Conversation conversation, UninstallMessage message) {
        try { 
            Resources.uninstall();
        } catch (IOException e) {
            LOGGER.error("Failed to uninstall", e);
        }
    }

}
