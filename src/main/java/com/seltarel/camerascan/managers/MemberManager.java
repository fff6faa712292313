/*
 * Reads the saved member as JSON from shared preferences and returns a Member in every path.
 */
package com.seltarel.camerascan.managers;

import android.content.Context;

import com.google.gson.Gson;
import com.seltarel.camerascan.beans.Member;
import com.seltarel.lib_base.utils.SPUtil;

public class MemberManager {

    public static Member getMember(Context context) {
        try {
            String member = SPUtil.getString(context, "MEMBER", "MEMBER_KEY");
            Gson gson = new Gson();
            // Gson yields null for a missing or empty string, which gives the new Member branch;
            // malformed JSON throws into the catch.
            Member me = gson.fromJson(member, Member.class);
            if (me!=null)
            return me;
            return new Member();
        } catch (Exception e) {
            e.printStackTrace();
            return new Member();
        }
    }
}
