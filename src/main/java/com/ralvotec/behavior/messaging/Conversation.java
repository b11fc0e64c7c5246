package com.ralvotec.behavior.messaging;

/**
 * The exchange a message is handled in.
 */
public class Conversation {
}
