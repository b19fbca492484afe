/*
 * Carries a response state and a message, both as strings.
 */
package com.quanoto.app.home.index.bean;

public class TemplateOrderResponseBean {

	public String state;

	public String message;
}
