/*
 * Checks the JSON bodies HTTPRequest builds, without Robolectric views or the server. The sign-in
 * body trims its values, adds DEVICE_TYPE, and carries neither social_id nor first_name for these
 * arguments. The sign-up body holds exactly five keys out of its nine arguments.
 */
package com.dornelor.dribbly.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HTTPRequestTest {
    private final HTTPRequest request = new HTTPRequest();

    @Test
    public void signInBodyPairsTrimmedValues() throws Exception {
        // The arguments are padded with spaces to show that the e-mail, password and device id are
        // trimmed.
        JSONObject body = new JSONObject(request.getSignInJSON(" ana@mail.com ", "hash ", "", null, " dev ", "Lopez", "Ana"));
        assertEquals("ana@mail.com", body.getString("email"));
        assertEquals("hash", body.getString("password"));
        assertEquals(HTTPRequest.DEVICE_TYPE, body.getString("device_type"));
        assertEquals("dev", body.getString("device_id"));
        assertFalse(body.has("social_id"));
        assertFalse(body.has("first_name"));
    }

    @Test
    public void signUpBodyKeepsOnlyTheSentFields() throws Exception {
        JSONObject body = new JSONObject(request.registrationJSON(" pw ", "Ana", "Lopez", "ana@mail.com", "MX", "2418", "05 Mar 1990", "ana_1", "PROMO"));
        // Only five of the nine arguments become keys; the password is trimmed as well.
        assertEquals(5, body.length());
        assertEquals("pw", body.getString("password"));
        assertEquals("ana_1", body.getString("user_name"));
        assertEquals("PROMO", body.getString("promo_code"));
    }
}
