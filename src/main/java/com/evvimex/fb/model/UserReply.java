/*
 * A reply written by the user: it adds no fields to Reply and only checks that the parsed type is
 * USER_REPLY.
 */
package com.evvimex.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserReply extends Reply {
    public UserReply(String id, String content, String sendAt, String userInfo) {
        // The userInfo string fills the argument that DevReply names contact.
        super(id, content, sendAt, userInfo, Reply.TYPE.USER_REPLY);
    }

    UserReply(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (type != Reply.TYPE.USER_REPLY) {
            throw new JSONException(UserReply.class.getName() + ".type must be " + Reply.TYPE.USER_REPLY);
        }
    }

    @Override
    public JSONObject toJson() {
        return super.toJson();
    }

}
