/*
 * Adds nothing to CardListResponse and reuses its parsing unchanged.
 */
package com.solmezo.ebank.response;

public class DefaultResponse extends CardListResponse {
}
