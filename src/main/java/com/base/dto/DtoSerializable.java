/*
 * Base type for the result objects; it turns itself into a message or typed data by checking its
 * runtime subtype.
 */
package com.base.dto;

import java.io.Serializable;

public class DtoSerializable implements Serializable {

    public String getReturnMsg() {
        // The exception subtypes are checked before DtoBean because DtoException extends DtoBean
        // and would otherwise yield the DtoBean message.
        if (this instanceof DtoNetworkException) {
            return DtoCallback.ERR_MSG_NETWORK;
        }

        if (this instanceof DtoResponseException) {
            return DtoCallback.ERR_MSG_DATA;
        }

        if (this instanceof DtoBean) {
            return ((DtoBean) this).getMessage();
        }
        return DtoCallback.ERR_MSG_NETWORK;
    }

    public <T> T getSuccessData(Class<T> classData) {
        if (this instanceof DtoBean) {
            return ((DtoBean) this).getData(classData);
        }

        // Returns null for any object that is not a DtoBean.
        return null;
    }
}
