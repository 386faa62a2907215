/*
 * Declares no fields; it only marks the analysis response body as Serializable.
 */
package com.bean.response.respbody;

import java.io.Serializable;

public class AnalysisRespBody implements Serializable{
}
