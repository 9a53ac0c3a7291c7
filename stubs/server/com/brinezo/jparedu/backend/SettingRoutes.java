package com.brinezo.jparedu.backend;

/**
 * Part of the backend stand-in (see BackendServer): the settings screen's endpoints.
 */
final class SettingRoutes {

    private SettingRoutes() {
    }

    static void register(BackendServer s) {
        // logout: the token sent in the form stops being valid; an unknown token answers 1001
        s.route("user/logout", call -> {
            if (s.tokens.remove(call.param("token")) == null) throw new BackendServer.ApiError(1001, "请先登录");
            return true;
        });
    }
}
