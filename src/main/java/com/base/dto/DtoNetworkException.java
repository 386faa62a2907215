/*
 * Marker subtype that getReturnMsg maps to the network error text.
 */
package com.base.dto;

public class DtoNetworkException extends DtoException {
}
