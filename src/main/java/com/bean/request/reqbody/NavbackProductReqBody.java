/*
 * Empty class with no fields or methods that declares no interfaces.
 */
package com.bean.request.reqbody;

public class NavbackProductReqBody {
}
