/*
 * Keeps the logged-in user in three places: each field as a separate string through
 * PreferencesUtils, the whole User object in MMKV under one key, and the application singleton in
 * memory. saveUser writes all three. getUser prefers the in-memory copy and otherwise decodes it
 * from MMKV and puts it back in memory. The per-field getters read only the preference strings, so
 * they work without decoding the object. clear removes the stored entries and nulls the in-memory
 * user.
 */
package com.brisavel.edu.app.change;

import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.lib.utils.PreferencesUtils;
import com.tencent.mmkv.MMKV;

public class MmkvCache implements ICacheUser {
    private MMKV mmkv;
    private BaseApplication context;

    /**
     * Both MMKV and the BaseApplication instance must already be set up before this runs, since
     * the constructor fetches them immediately.
     */
    public MmkvCache() {
        mmkv = MMKV.defaultMMKV();
        context = BaseApplication.getInstance();
    }

    @Override
    public void saveUser(User user) {
        // Each field goes under its own key, so a later read of one field never needs the full
        // User object.
        PreferencesUtils.putString(context, "userid_key", user.getId());
        PreferencesUtils.putString(context, "loginname_key", user.getLoginName());
        PreferencesUtils.putString(context, "password_key", user.getPassword());
        PreferencesUtils.putString(context, "avatar_key", user.getHeadPortrait());
        PreferencesUtils.putString(context, "realname_key", user.getRealName());
        // The login name is written twice; clear removes loginname_key but never this key, so the
        // last login name survives a logout.
        PreferencesUtils.putString(context, "local_last_login_names", user.getLoginName());
        PreferencesUtils.putString(context, "employeeId", user.getOrganizationEmployeeId());
        PreferencesUtils.putString(context, "wyAccid", user.getWyAccid());
        PreferencesUtils.putString(context, "wyToken", user.getWyToken());
        PreferencesUtils.putString(context, "auditStatus", user.getAuditStatus());
        PreferencesUtils.putString(context, "liveInType", user.getLiveInType());
        PreferencesUtils.putString(context, "liveInTypeName", user.getLiveInTypeName());
        PreferencesUtils.putString(context, "phone", user.getPhone());
        System.out.println("DONG" + user.getStudentClass());

        // MMKV stores the object as a Parcelable, which getUser decodes with User.class.
        mmkv.encode("cache_user_key", user);
        context.setUser(user);
    }

    @Override
    public User getUser() {
        // The in-memory user is returned whenever present, so later MMKV or preference changes are
        // not seen until it is reset.
        if (context.getUser_2() != null) {
            return context.getUser_2();
        }
        // If nothing was saved this decodes to null, and that null is put in memory and returned,
        // so callers must handle it.
        User user = mmkv.decodeParcelable("cache_user_key", User.class);
        context.setUser(user);
        return user;
    }

    @Override
    public String getUserId() {
        // Reads only from preferences, not from the cached User, so it can differ from getUser()
        // if the two stores were written separately.
        return PreferencesUtils.getString(context, "userid_key");
    }

    @Override
    public String getLoginName() {
        return PreferencesUtils.getString(context, "loginname_key");
    }

    @Override
    public String getPassword() {
        return PreferencesUtils.getString(context, "password_key");
    }

    @Override
    public String getAvatar() {
        return PreferencesUtils.getString(context, "avatar_key");
    }

    @Override
    public String getRealName() {
        return PreferencesUtils.getString(context, "realname_key");
    }

    @Override
    public String getOrganizationEmployeeId() {
        return PreferencesUtils.getString(context, "employeeId");
    }

    @Override
    public String getWyAccid() {
        return PreferencesUtils.getString(context, "wyAccid");
    }

    @Override
    public String getWyToken() {
        return PreferencesUtils.getString(context, "wyToken");
    }

    @Override
    public String getAuditStatus() {
        return PreferencesUtils.getString(context, "auditStatus");
    }

    @Override
    public String getLiveInType() {
        return PreferencesUtils.getString(context, "liveInType");
    }

    @Override
    public String getLiveInTypeName() {
        return PreferencesUtils.getString(context, "liveInTypeName");
    }

    @Override
    public String getLastLoginName() {
        return PreferencesUtils.getString(context, "local_last_login_names");
    }

    /**
     * Reads the same key as getAvatar, so both return the same value.
     */
    @Override
    public String getHeadPortrait() {
        return PreferencesUtils.getString(context, "avatar_key");
    }

    @Override
    public String getPhone() {
        return PreferencesUtils.getString(context, "phone");
    }

    @Override
    public void clear() {
        // Removing the MMKV entry and nulling the in-memory user (below) together make the next
        // getUser() return null.
        mmkv.remove("cache_user_key");
        PreferencesUtils.remove(context, "userid_key");
        PreferencesUtils.remove(context, "loginname_key");
        PreferencesUtils.remove(context, "password_key");
        PreferencesUtils.remove(context, "avatar_key");
        PreferencesUtils.remove(context, "realname_key");
        PreferencesUtils.remove(context, "employeeId");
        PreferencesUtils.remove(context, "wyAccid");
        PreferencesUtils.remove(context, "wyToken");
        PreferencesUtils.remove(context, "auditStatus");
        PreferencesUtils.remove(context, "liveInType");
        PreferencesUtils.remove(context, "liveInTypeName");
        PreferencesUtils.remove(context, "phone");
        context.setUser(null);
    }
}
