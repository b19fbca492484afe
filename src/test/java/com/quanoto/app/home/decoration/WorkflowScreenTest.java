/*
 * Opens the workflow test screen against a fresh backend, with its workflow host set through a
 * system property. It asks for the processes of role "jgj" and checks that only that role's
 * process is listed. Starting the process must then show its id and leave an order in the backend
 * store that records the role, the process id and the process body.
 */
package com.quanoto.app.home.decoration;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.publish_Housing_information.TextActivityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The workflow test screen asks the workflow server for a role's processes, shows them and starts the first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WorkflowScreenTest {

    @Test
    public void processesOfTheRoleAreShownAndStarted() throws Exception {
        BackendServer backend = backend();
        // Set before the screen starts, so the screen's workflow requests go to this backend.
        System.setProperty("quanoto.workflow_host", backend.url());
        final TextActivityView screen = start(TextActivityView.class, new Intent());
        final EditText body = (EditText) screen.findViewById(R.id.bpdy1);
        reachable(screen, R.id.button1, R.id.button2, R.id.button41, R.id.button51);
        fieldReads(screen, R.id.name1, "用户类型");
        fieldReads(screen, R.id.bpdy1, "流程");
        ((EditText) screen.findViewById(R.id.name1)).setText("jgj");
        tap(screen, "获取流程");
        waitFor(() -> body.getText().toString().contains("新房报备"));
        assertFalse(body.getText().toString().contains("二手房带看"));
        // One child in liu means exactly one process was returned for this role.
        assertEquals(1, ((android.view.ViewGroup) screen.findViewById(R.id.liu)).getChildCount());

        tap(screen, "启动流程");
        assertEquals("wf1", body.getText().toString());
        // The id shows in the text box before the server has stored the order, so the store is
        // polled.
        waitFor(() -> backend.store.get("workflowOrders") != null);
        assertEquals("jgj", ((JSONArray) backend.store.get("workflowOrders")).getJSONObject(0).getString("role"));
        assertEquals("wf1", ((JSONArray) backend.store.get("workflowOrders")).getJSONObject(0).getString("processId"));
        assertEquals("新房报备", ((JSONArray) backend.store.get("workflowOrders")).getJSONObject(0).getJSONObject("body").getString("name"));
    }
}
