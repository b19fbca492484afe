// Stand-in for the Easemob chat SDK: the content of a text message.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

    private final String mMessage;

    public TextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
