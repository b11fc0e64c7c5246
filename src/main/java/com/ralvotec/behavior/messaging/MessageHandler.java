package com.ralvotec.behavior.messaging;

/**
 * Handles one kind of message.
 */
public interface MessageHandler<T extends IMessage> {
    /**
     * The bus calls this synchronously, with a fresh Conversation for every message sent.
     */
    void handle(Conversation conversation, T message);
}
