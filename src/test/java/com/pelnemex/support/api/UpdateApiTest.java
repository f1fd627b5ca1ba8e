/*
 * Calls UpdateApi.checkUpdate with two LiveData holders and waits until the state holder becomes
 * State.Success. It then reads the offered version and change log from the data holder, and checks
 * that the update request's query carried version_code.
 */
package com.pelnemex.support.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.pelnemex.common.CommonApplication;
import com.pelnemex.support.data.UpdateData;
import com.zhy.http.okhttp.model.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateApiTest {

    @Test
    public void olderVersionIsOfferedTheUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        CommonApplication.getInstance().init();
        MutableLiveData<UpdateData> data = new MutableLiveData<>();
        MutableLiveData<State> state = new MutableLiveData<>();

        new UpdateApi().checkUpdate(data, state);
        // State reaching Success is the signal that data has been set; 9.9.9 is the same offer
        // SettingUpdateCheckTest sees in its dialog title.
        StandIn.await(() -> state.getValue() instanceof State.Success);

        assertEquals("9.9.9", data.getValue().getVersion());
        assertEquals("New widgets", data.getValue().selectChangeLog());
        // the update query carries the running version (mergeParams sends the params, not the headers)
        String query = server.requests("/base/support/v2/client/updates/").get(0).query;
        // The query string is the assertion message, so a failure shows what was actually sent.
        assertTrue(query, query.contains("version_code="));
    }
}
