/*
 * Serializable data holder for one action's id, status code, status description, string parameter
 * map and result. It has plain getters and setters and a Guava MoreObjects toString that lists all
 * five fields.
 */
package com.net.wasync.actions.model;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.Map;

public class ActionMessage implements Serializable {

	private String actionId;

	private String actionStatusCode;

	private String actionStatusDesc;

	/**
	 * The setter stores the caller's map itself, not a copy, so later changes to that map show
	 * through getActionParams and toString.
	 */
	private Map<String, String> actionParams;

	private String actionResult;// json处理成字符串

	public String getActionId() {
		return actionId;
	}

	public Map<String, String> getActionParams() {
		return actionParams;
	}

	public String getActionResult() {
		return actionResult;
	}

	public String getActionStatusCode() {
		return actionStatusCode;
	}

	public String getActionStatusDesc() {
		return actionStatusDesc;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public void setActionParams(Map<String, String> actionParams) {
		this.actionParams = actionParams;
	}

	public void setActionResult(String actionResult) {
		this.actionResult = actionResult;
	}

	public void setActionStatusCode(String actionStatusCode) {
		this.actionStatusCode = actionStatusCode;
	}

	public void setActionStatusDesc(String actionStatusDesc) {
		this.actionStatusDesc = actionStatusDesc;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("actionId", actionId).add("actionStatusCode", actionStatusCode).add("actionStatusDesc", actionStatusDesc)
				.add("actionParams", actionParams).add("actionResult", actionResult).toString();

	}
}
