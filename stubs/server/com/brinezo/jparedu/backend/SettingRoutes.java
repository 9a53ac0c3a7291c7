package com.brinezo.jparedu.backend;

/**
 * Part of the backend stand-in (see BackendServer): the settings screens' endpoints (logout, account deletion).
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
        // account deletion: the signed-in user and all of their sessions are gone; the phone signs up anew next time
        s.route("user/delete", call -> {
            String id = call.user().get("id").getAsString();
            s.users.remove(id);
            s.tokens.values().removeIf(id::equals);
            return true;
        });
    }
}
