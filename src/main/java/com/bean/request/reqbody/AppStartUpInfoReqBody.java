package com.bean.request.reqbody;

import java.io.Serializable;

/**
 * No caller reads or sets a field of this body.
 */
public class AppStartUpInfoReqBody implements Serializable {
}
