package com.ralvotec.behavior.messaging;

/**
 * A message for the message bus, which hands it to a new instance of its handler class.
 */
public interface IMessage {
    /**
     * The bus creates the handler reflectively, so the class needs an accessible no-argument
     * constructor.
     */
    Class<? extends MessageHandler<?>> getHandlerClass();
}
