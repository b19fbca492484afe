/*
 * Callback interface whose single method receives a java.util.logging Handler as its response.
 */
package com.quanoto.app.home.utils.control;

import java.util.logging.Handler;

public interface DBcallback {
	void DBResponse(Handler handler);
}
