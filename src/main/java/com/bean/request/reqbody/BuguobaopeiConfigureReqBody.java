/*
 * Serializable type that carries no fields, so every instance holds no data.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class BuguobaopeiConfigureReqBody  implements Serializable {
}
