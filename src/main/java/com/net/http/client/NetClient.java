/*
 * Read-only holder of one exchange's message code; the value is fixed by the constructor.
 */
package com.net.http.client;

/**
 * The header handed to the parser and to BaseResponse.onResponse: the message code of the
 * exchange, which is the request code it was sent with.
 */
public class NetClient {

    private int messageCode;

    public NetClient(int messageCode) {
        this.messageCode = messageCode;
    }

    public int getMessageCode() {
        return messageCode;
    }
}
