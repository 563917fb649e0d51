package manager;

import model.SessionModels;

import common.PrefsUtil;

import util.StringUtil;

import android.text.TextUtils;

import com.appsflyer.AppState;
import com.appsflyer.GsonHolder;

public class SessionManager {
    private static SessionManager instance = new SessionManager();

    private SessionModels.Session session;

    public static SessionManager getInstance() {
        return instance;
    }

    public void setSession(SessionModels.Session session) {
        try {
            this.session = session;

            String savedId = PrefsUtil.getByKey(
                    AppState.getContext(),
                    StringUtil.text(new byte[]{}, "")
                    , "");
            if (TextUtils.isEmpty(savedId)) {
                PrefsUtil.putAndCommitKey(
                        AppState.getContext(),
                        StringUtil.text(new byte[]{}, ""),
                        session.config.id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SessionModels.Session getSession() {
        return session;
    }

    public long getUid() {
        if (session != null)
            return getSession().uid;
        return 0;
    }

    public String getToken() {
        if (session != null)
            return getSession().token;
        return "";
    }

    public String getDeviceId() {
        if (session != null)
            return session.config.id;
        else {
            String savedId = PrefsUtil.getByKey(
                    AppState.getContext(),
                    StringUtil.text(new byte[]{}, "")
                    , "");
            return savedId;
        }
    }

    public SessionModels.Account getAccount() {
        if (session != null && session.account != null)
            return session.account;
        return null;
    }

    public String getDataJson() {
        if (session != null && session.extra != null) {
            return GsonHolder.gson().toJson(session.extra);
        }
        return StringUtil.text(new byte[]{}, "");
    }
}
