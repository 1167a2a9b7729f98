/*
 * Contract used by BaseClient: decode gets the whole response body and a NetClient carrying the
 * request code. Returning null makes BaseClient report an error.
 */
package com.lib.net.parser;

import com.net.http.client.NetClient;
import com.network.http.response.BaseResponse;

/**
 * Turns the bytes of a reply into the reply object for its message code.
 */
public interface ResponseParser {

    BaseResponse decode(byte[] data, NetClient header);
}
