package com.bean.response.respbody;

import java.io.Serializable;

/**
 * No caller reads a field of this body.
 */
public class OrderRespBody implements Serializable {
}
