package com.brinezo.jparedu.app.page.activity.mine;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.repository.bean.UserInfo;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.app.repository.http.HttpModule;

/** Test helper: signs a user in through the server's real SMS-code endpoints and stores the session as the login screen does. */
public final class SignIn {

    private SignIn() {
    }

    public static UserInfo as(Backend backend, String phone) {
        ApiService api = HttpModule.createApi();
        api.sendVerificationCode(phone).blockingFirst();
        UserInfo user = api.loginByCode(phone, backend.server.lastCode(phone)).blockingFirst().getData();
        ApplicationMine.getInstance().setCurrentUser(user);
        return user;
    }
}
