/*
 * Marker subtype that getReturnMsg maps to the data format error text.
 */
package com.base.dto;

public class DtoResponseException extends DtoException {
}
