/*
 * Robolectric tests of the request layer that every API call uses, run against a local backend.
 * Each test makes one CommonApi call with a recording ICallback and waits until onComplete. It
 * then compares the whole event order, so success and failure are both bracketed by start and
 * complete. The backend's stored SMS code shows whether a request was accepted.
 */
package com.dordeno.commitlibrary.api;

import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The common request rules every call rests on: signed common fields, and the server's code
 * mapped to success or a failure message.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonApiTest {

    private Backend backend;
    /**
     * Records each callback in order, so one string comparison checks both which callbacks fired
     * and their order.
     */
    private final StringBuilder events = new StringBuilder();

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Appends the server's message on success and the failure text on failure; each event ends in
     * a semicolon.
     */
    private final ICallback<BaseResult> callback = new ICallback<BaseResult>() {
        @Override
        public void onStart() {
            events.append("start;");
        }

        @Override
        public void onComplete() {
            events.append("complete;");
        }

        @Override
        public void onFailure(String msg) {
            events.append("failure:").append(msg).append(';');
        }

        @Override
        public void onSuccess(BaseResult result) {
            events.append("success:").append(result.getMsg()).append(';');
        }
    };

    @Test
    public void aSignedRequestReachesTheServerAndSucceeds() {
        CommonApi.sendSmsCode("13800138000", callback);
        // The answer comes back on another thread, so the test waits for complete, the last event
        // of a call.
        waitFor("the answer", () -> events.indexOf("complete;") >= 0);

        assertEquals("start;success:验证码已发送;complete;", events.toString());
        // A code stored for the number shows that the signed request was accepted and not only
        // answered.
        assertNotNull(backend.lastSmsCode("13800138000"));
    }

    @Test
    public void aRefusalFromTheServerComesBackAsAFailureWithItsMessage() {
        // A number the server rejects: its refusal message reaches onFailure unchanged.
        CommonApi.sendSmsCode("12345", callback);
        waitFor("the answer", () -> events.indexOf("complete;") >= 0);

        assertEquals("start;failure:请输入正确的手机号;complete;", events.toString());
        // A refused request stores no code.
        assertNull(backend.lastSmsCode("12345"));
    }

    @Test
    public void aLiveOrderThatCannotReachTheServerComesBackAsAFailure() {
        // With the server stopped, the connection fails, and the exception's text becomes the
        // failure message.
        backend.stop();
        CommonApi.orderLive("1", callback);
        waitFor("the answer", () -> events.indexOf("complete;") >= 0);

        // Only the exception class is matched, since the rest of its message can vary; the events
        // string is the assertion's message, so a failure shows the events.
        assertTrue(events.toString(), events.toString().matches("start;failure:java.net.ConnectException.*;complete;"));
    }
}
