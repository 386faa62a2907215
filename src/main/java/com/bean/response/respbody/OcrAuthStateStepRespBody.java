/*
 * Holds a state string, an authStep string and an AuthDataEntity as public fields, read directly.
 */
package com.bean.response.respbody;

import com.bean.entity.AuthDataEntity;

import java.io.Serializable;

public class OcrAuthStateStepRespBody implements Serializable {
    public String state;
    public String authStep;
    public AuthDataEntity authData;

}
